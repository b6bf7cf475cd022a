/*
 * Retrofit endpoints on the FileRequest host: a multipart POST to "post" that uploads one file
 * part, and a GET to "upload-query". Both decode into Response.
 */
package com.jaldevex.android.amazinglocator.network;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileService {
    @Multipart
    @POST("post")
    Call<Response> uploadFile(
            @Part MultipartBody.Part file);

    @GET("upload-query")
    Call<Response> uploadQuery();
}
