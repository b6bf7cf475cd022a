/*
 * Holds an image upload request: width/height pairs, a name, a path and base64 strings, each
 * stored and returned exactly as given.
 */
package com.zenmevio.atline.entity.req;

import java.util.List;

import lombok.Data;

@Data
public class ReqUploadImage {

    private List<Image> images;

    private String imageName;

    private String path;

    private List<String> imageBase64;

    @Data
    public static class Image{

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }
        /**
         * Declaring the two-argument constructor removes Java's implicit default one, so this
         * keeps new Image() available, with both sizes at 0.
         */
        public Image(){

        }
        private int width;
        private int height;
    }

    public void setImageBase64(List<String> imageBase64){
        this.imageBase64 = imageBase64;
    }

    public void setImageName(String imageName){
        this.imageName = imageName;
    }

    public void setImages(List<Image> images){
        this.images = images;
    }

    public void setPath(String path){
        this.path = path;
    }

    public List<String> getImageBase64(){
        return imageBase64;
    }

    public String getImageName(){
        return imageName;
    }

    public List<Image> getImages(){
        return images;
    }

    public String getPath(){
        return path;
    }
}
