/*
 * Static helpers that build Glide requests to show network URLs, GIFs and local resource ids in
 * ImageViews, view backgrounds and SubsamplingScaleImageView, each picking its own placeholder and
 * error images, cache policy and rounding or circle-crop transform. Most methods build one request
 * chain and end in into(view), which lets Glide bind the load to the view. Several circle loaders
 * instead call submit() with a RequestListener, set the result on the main thread through
 * runOnUiThread, and on failure call a companion overload that loads a local resource. These cast
 * their Context to Activity, so they need an Activity. imageCompress wraps Luban compression, and
 * getMaxHeight queries the GL texture limit into the one static field.
 */
package com.zenmevio.atlib.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLES10;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.R;
import com.zenmevio.atlib.listener.ImageCompressListener;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;

import java.io.File;
import java.util.List;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * All members are static; the only mutable state is maxHeight, which getMaxHeight sets.
 */
public class ImageUtil {
    // 最大纹理尺寸的下限
    private static final int DEFAULT_MAX_BITMAP_DIMENSION = 2048;
    /**
     * Holds the value from the latest getMaxHeight call; nothing in this class reads it back.
     */
    private static int maxHeight;

    /**
     * Reads the GPU's GL_MAX_TEXTURE_SIZE and returns it, but never less than 2048. If the driver
     * reports 4096 the result is 4096; if the array stays 0 because the query wrote nothing, the
     * result is 2048.
     */
    public static int getMaxHeight() {
        // glGetIntegerv writes into an array at an offset, so a one-element array receives the
        // single value; Java zero-fills it first.
        final int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // The assignment caches the result in maxHeight as a side effect of returning it.
        return (maxHeight = Math.max(maxTextureSize[0], DEFAULT_MAX_BITMAP_DIMENSION));
    }

    /**
     * 加载网络图片
     */
    public static void showImageBg(FragmentActivity context, String url, final int res, final View view) {
        // The result goes into the listener, not into the view: submit() runs the request with no
        // view target, so Glide does not cancel or clear it when the view is reused. Only the
        // downloaded resource is cached on disk, not the source data.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener() {
                    // The raw RequestListener type means the callbacks receive Object and the
                    // resource has to be cast.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Listener callbacks are not guaranteed to run on the main thread, so the
                        // view is touched only inside runOnUiThread on the given activity.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setBackgroundResource(res);
                            }
                        });
                        // Returning false leaves Glide's normal failure handling in place; the
                        // background has already been queued above.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The cast holds because the request was built without asBitmap or
                                // asFile, so Glide decodes to a Drawable.
                                view.setBackground((Drawable) resource);
                            }
                        });

                        return false;
                    }
                })
                .submit();
    }

    /**
     * 加载网络图片
     */
    public static void showImage(FragmentActivity activity, String url, ImageView view) {
        // The same default image serves as placeholder while loading and as the error image on
        // failure.
        Glide.with(activity).load(url).placeholder(R.mipmap.ic_btn_defult).error(R.mipmap.ic_btn_defult).into(view);
    }

    /**
     * 加载网络图片
     */
    public static void showActivityImage(FragmentActivity activity, String url, ImageView view) {
        // No placeholder or error image, so the view shows nothing until the image arrives.
        Glide.with(activity).load(url).into(view);
    }

    /**
     * 加载网络图片
     */
    public static void showShopBgImage(FragmentActivity activity, String url, ImageView view) {
        Glide.with(activity).load(url).into(view);
    }


    /**
     * 加载网络图片
     */
    public static void showNotdImage(FragmentActivity activity, String url, ImageView view) {
        // Caches only the decoded resource on disk and shows the default image on failure, with no
        // placeholder.
        Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.mipmap.ic_btn_defult).into(view);
    }

    /**
     * Loads into the view only while the activity is alive; otherwise it just clears any pending
     * request on the view.
     */
    public static void showImageW(FragmentActivity activity, String url, ImageView view) {
        if (activity.isDestroyed()) {
            // 已销毁的 Activity 不能再用于 Glide.with，改用 Application 上下文清理
            Glide.with(activity.getApplicationContext()).clear(view);
        } else {
            // Loading through the activity ties the request to its lifecycle, so Glide pauses and
            // cancels it with the activity.
            Glide.with(activity).load(url).into(view);
        }
    }

    /**
     * 加载本地 Gif，播完一次后结束动画
     */
    public static void showGif(FragmentActivity activity, int gifId, ImageView view) {
        // Logs at error level on every call.
        LogUtil.e("showGif");
        // Uses the application context from Config.app(), so this request follows the application
        // lifecycle rather than the passed activity. Skipping the memory cache means a cached
        // GifDrawable is not reused, and the loop count below is set on a fresh instance.
        Glide.with(Config.app()).load(gifId).skipMemoryCache(true)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // A loop count of 1 plays the animation once and then stops on its last
                        // frame; a non-GIF resource is passed through unchanged.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        // False lets Glide go on to put the resource into the view as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // False keeps Glide's default failure handling; with no error image set,
                        // nothing replaces the view's content.
                        return false;
                    }
                }).into(view);
    }

    /**
     * 加载网络图片 Gif，播完一次后结束动画
     */
    public static void showGifOnurl(FragmentActivity activity, String gifUrl, ImageView view) {
        // Same log text as showGif, so the two calls can't be told apart in the log.
        LogUtil.e("showGif");
        // Same flow as showGif, except that the model is a URL string rather than a resource id.
        Glide.with(Config.app()).load(gifUrl).skipMemoryCache(true)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }
                }).into(view);
    }

    /**
     * 加载网络图片
     */
    public static void showBannerImage(FragmentActivity activity, String url, ImageView view) {
        // Banner-sized default image for both the loading and the failure state.
        Glide.with(activity).load(url).placeholder(R.mipmap.ic_banner_defult).error(R.mipmap.ic_banner_defult).into(view);
    }

    /**
     * Downloads the original file into Glide's disk cache, then hands it to
     * SubsamplingScaleImageView, which decodes tiles itself. The initial ImageViewState sets scale
     * 2, centre point (0,0) in source coordinates and orientation 0.
     */
    public static void showSubImage(FragmentActivity activity, String imgUrl, final SubsamplingScaleImageView iv) {
        // downloadOnly skips decoding and gives a File. The SimpleTarget is not bound to iv, so
        // the download is not cancelled if iv is reused for another image.
        Glide.with(activity).load(imgUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // Uri.fromFile wraps the cached file path as a file URI, which ImageSource.uri
                // accepts.
                iv.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(2f, new PointF(0, 0), 0));
            }
        });
    }

    /**
     * Downloads the file the same way as showSubImage, but shows it in a plain ImageView from its
     * file URI.
     */
    public static void showSubNativeImage(FragmentActivity activity, String imgUrl, final ImageView iv) {
        Glide.with(activity).load(imgUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                Uri uri = Uri.fromFile(resource);
                iv.setImageURI(uri);
                // FIT_XY stretches the image to fill both view dimensions independently, so the
                // aspect ratio is not kept.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
    }

    /**
     * 加载VIP图片
     */
    public static void showVipBannerImage(FragmentActivity activity, String url, ImageView view) {
        // Uses the VIP default image for both the loading and the error state.
        Glide.with(activity).load(url).placeholder(R.mipmap.ic_defult_vip).error(R.mipmap.ic_defult_vip).into(view);
    }

    public static void showAtportImage(FragmentActivity activity, String url, ImageView view) {
        // Same pattern with the airport default background.
        Glide.with(activity).load(url).placeholder(R.mipmap.ic_atport_defult_bg).error(R.mipmap.ic_atport_defult_bg).into(view);
    }

    /**
     * Loads a circle-cropped image with no disk caching but with memory caching. The context must
     * be an Activity because the callbacks cast it to one. On failure it falls back to
     * showRoundImage(int, ImageView) with the default button image.
     */
    public static void showOrderImage(final Context context, String imgUrl, final ImageView iv) {
        RequestOptions myOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        Glide.with(context).load(imgUrl)
                .apply(myOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Logs the failure message before scheduling the fallback.
                        LogUtil.e("Glide==onLoadFailed=" + e.getMessage());
                        //加载网络图片失败时调用本地图
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Resolves to the showRoundImage(int, ImageView) overload, which
                                // starts a new circle-cropped load of the local resource.
                                showRoundImage(R.mipmap.ic_btn_defult, iv); //加载本地图
                            }
                        });

                        // False keeps Glide's default failure handling; the fallback is already
                        // queued.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The logo set here is replaced in the same runnable by the loaded
                                // drawable on the next line, so the loaded drawable is what stays
                                // on screen.
                                iv.setImageResource(R.mipmap.logo144);
                                iv.setImageDrawable(resource);
                            }
                        });
                        return false;
                    }
                }).submit();
    }

    /**
     * Same flow as showOrderImage: circle crop, no disk cache, submit() with the result set on the
     * main thread, and an Activity cast for runOnUiThread. The fallback is the default head image.
     */
    public static void showRoundImage(final Context context, String imgUrl, final ImageView iv) {
        RequestOptions myOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        Glide.with(context).load(imgUrl)
                .apply(myOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.e("Glide==onLoadFailed=" + e.getMessage());
                        //加载网络图片失败时调用本地图
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Calls the int overload, so the fallback is a new request for the
                                // local head image.
                                showRoundImage(R.mipmap.ic_head_defult, iv); //加载本地图
                            }
                        });

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Sets the circle-cropped drawable once it is ready.
                                iv.setImageDrawable(resource);
                            }
                        });
                        return false;
                    }
                }).submit();


    }

    /**
     * 加载网络图片
     */
    public static void showUriImage(FragmentActivity activity, String url, ImageView view) {
        // Skipping the memory cache forces each call to decode again from disk cache or network.
        Glide.with(activity).load(url).skipMemoryCache(true).into(view);
    }

    /**
     * 加载网络图片:圆角
     */
    public static void showRoundImage(Context activity, String url, ImageView view, int rounded) {
        // CornerTransform takes the application context and a pixel radius converted from the
        // rounded dp value by AndroidUtil.dp2px.
        CornerTransform transformation = new CornerTransform(Config.app(), AndroidUtil.dp2px(rounded));
        // asBitmap makes the pipeline decode to Bitmap for the transform. The memory cache is
        // skipped, and there is an error image but no placeholder.
        Glide.with(activity)
                .asBitmap()
                .skipMemoryCache(true)
                .load(url)
                .error(R.mipmap.ic_banner_defult)
                .transform(transformation).into(view);
    }

    /**
     * 加载网络图片:圆角
     */
    public static void showKillRoundImage(Context activity, String url, ImageView view, int rounded) {
        CornerTransform transformation = new CornerTransform(Config.app(), AndroidUtil.dp2px(rounded));
        // Uses the view's current drawable as the placeholder and turns off the transition, so the
        // old image stays in place until the new one swaps in directly. Memory caching is allowed.
        Glide.with(activity)
                .asBitmap()
                .skipMemoryCache(false)
                .dontAnimate()
                .load(url)
                .placeholder(view.getDrawable())
                .error(R.mipmap.ic_banner_defult)
                .transform(transformation).into(view);
    }

    /**
     * 加载网络图片
     */
    public static void showShopNoImage(Context activity, String url,final ImageView iv) {
        // The try block catches only exceptions thrown while building and starting the request; it
        // prints them and otherwise ignores them.
        try {
            // With no disk caching, each call fetches the URL again unless the decoded bitmap is
            // still in memory.
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(R.mipmap.ic_banner_defult)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The target is a SimpleTarget rather than iv, so Glide does not
                            // manage iv, and only this callback puts the bitmap into it.
                            iv.setImageBitmap(resource);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 加载网络图片:圆角
     */
    public static void showKillImage(Context activity, String url, final ImageView iv, int rounded) {
        // Same structure as showShopNoImage, adding a CornerTransform and a placeholder, and
        // setting FIT_XY after the bitmap arrives.
        try {
            CornerTransform transformation = new CornerTransform(Config.app(), AndroidUtil.dp2px(rounded));
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_banner_defult)
                    .error(R.mipmap.ic_banner_defult)
                    .transform(transformation)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            iv.setImageBitmap(resource);
                            // FIT_XY is set only on success, so before that iv keeps whatever
                            // scale type it had.
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 加载网络图片:圆角
     */
    public static void showModleRoundImage(Context activity, String url, ImageView view, int rounded) {
        // The request below applies Glide's FitCenter and then RoundedCorners, in that order, with
        // the radius from dp2px; corners are cut from the already fitted bitmap.
        CornerTransform transformation = new CornerTransform(Config.app(), AndroidUtil.dp2px(rounded));
        Glide.with(activity).load(url).placeholder(R.mipmap.ic_banner_defult).error(R.mipmap.ic_banner_defult).
                apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(AndroidUtil.dp2px(rounded)))).into(view);
    }

    /**
     * 加载网络图片:圆角
     */
    public static void showMineImage(Context activity, String url, ImageView view, int rounded) {
        // No placeholder or error image; the transforms match showModleRoundImage.
        Glide.with(activity).load(url)
                .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(AndroidUtil.dp2px(rounded)))).into(view);
    }

    /**
     * 加载网络图片:圆角
     */
    public static void showMyRoundImage(Context activity, String url, ImageView view, int rounded) {
        // Like showMineImage, plus a banner error image.
        Glide.with(activity).load(url)
                .error(R.mipmap.ic_banner_defult)
                .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(AndroidUtil.dp2px(rounded)))).into(view);
    }

    /**
     * 加载网络图片:圆角
     */
    public static void showVipImage(Context activity, String url, ImageView view, int rounded) {
        // Rounded-corner bitmap load with the memory cache skipped and the VIP default image for
        // loading and error.
        CornerTransform transformation = new CornerTransform(Config.app(), AndroidUtil.dp2px(rounded));
        Glide.with(activity)
                .asBitmap()
                .skipMemoryCache(true)
                .load(url)
                .placeholder(R.mipmap.ic_defult_vip)
                .error(R.mipmap.ic_defult_vip)
                .transform(transformation).into(view);
    }


    /**
     * Same as showVipImage except for the default button image.
     */
    public static void showShopImage(Context activity, String url, ImageView view, int rounded) {
        CornerTransform transformation = new CornerTransform(Config.app(), AndroidUtil.dp2px(rounded));
        Glide.with(activity)
                .asBitmap()
                .skipMemoryCache(true)
                .load(url)
                .placeholder(R.mipmap.ic_btn_defult)
                .error(R.mipmap.ic_btn_defult)
                .transform(transformation).into(view);
    }


    /**
     * 加载网络图片
     */
    public static void showIdImage(FragmentActivity activity, String url, ImageView view, int rounded) {
        // Logs each URL at debug level.
        LogUtil.d("showImage: " + url);
        // The dp2px conversion happens once here; the result is the radius handed to
        // CornerTransform.
        CornerTransform transformation = new CornerTransform(Config.app(), AndroidUtil.dp2px(rounded));
        RequestOptions options = new RequestOptions()
                .transform(transformation)//圆角设置
                .signature(new ObjectKey(System.currentTimeMillis()));//缓存无效设置
        // apply() sets these options on this request only. Later loads made through the same
        // activity keep their own defaults and do not pick up this transform or signature.
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * 加载首页banner图
     */
    public static void showHomeBannerImage(FragmentActivity activity, String imgUrl, ImageView iv, int rounded) {
        // Logs only; the computed sizes do not affect the request.
        LogUtil.d("getScreenWidth: " + AndroidUtil.dp2px(AndroidUtil.getScreenWidth(activity) - 24) + "height=" + AndroidUtil.dp2px(140));
        // transform(...) runs FitCenter and then RoundedCorners, so corners are cut from the
        // scaled image, with the radius converted from dp.
        Glide.with(activity)
                .load(imgUrl)
                .placeholder(R.mipmap.ic_banner_defult)
                .error(R.mipmap.ic_banner_defult)
                .fitCenter()
                .transform(new FitCenter(), new RoundedCorners(AndroidUtil.dp2px(rounded)))
                .into(iv);
    }

    /**
     * 加载圆角图片
     */
    public static void showTopRoundImage(FragmentActivity activity, String imgUrl, ImageView iv, int rounded, int marg) {
        // GlideRoundTransform takes the raw rounded and marg values with no dp conversion here.
        // The flags true, true, false, false differ from showAllRoundImage's false, false, true,
        // true.
        GlideRoundTransform transformation = new GlideRoundTransform(activity, rounded, marg);
        transformation.setNeedCorner(true, true, false, false);
        // RESOURCE caches the transformed output on disk, so a repeat load reads the rounded
        // result instead of re-running the transformation.
        Glide.with(activity)
                .load(imgUrl)
                .placeholder(R.mipmap.ic_banner_defult)
                .error(R.mipmap.ic_banner_defult)
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv);
    }

    /**
     * 加载圆角图片
     */
    public static void showAllRoundImage(FragmentActivity activity, String imgUrl, ImageView iv, int rounded, int marg) {
        // A new transform is created on each call, so the setNeedCorner flags don't carry over
        // between requests.
        GlideRoundTransform transformation = new GlideRoundTransform(activity, rounded, marg);
        // Corner flags are set before the transform is handed to Glide, which then applies it as
        // configured.
        transformation.setNeedCorner(false, false, true, true);
        Glide.with(activity)
                .load(imgUrl)
                .placeholder(R.mipmap.ic_banner_defult)
                .error(R.mipmap.ic_banner_defult)
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv);
    }

    /**
     * 加载圆角图片，无默认图
     */
    public static void showTopNoDeRoundImage(FragmentActivity activity, String imgUrl, ImageView iv, int rounded, int marg) {
        // Same transform and flags as showTopRoundImage, but with no placeholder or error image.
        GlideRoundTransform transformation = new GlideRoundTransform(activity, rounded, marg);
        transformation.setNeedCorner(true, true, false, false);
        Glide.with(activity)
                .load(imgUrl)
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv);
    }

    /**
     * 加载店铺Logo图
     */
    public static void showShopLogoImage(FragmentActivity activity, String imgUrl, ImageView iv) {
        // fitCenter scales the logo to fit inside the view and keeps its aspect ratio.
        Glide.with(activity)
                .load(imgUrl)
                .placeholder(R.mipmap.ic_online_de_p)
                .error(R.mipmap.ic_online_de_p)
                .fitCenter()
                .into(iv);
    }


    /**
     * 加载个人中心的名片背景图
     */
    public static void showMycardImage(FragmentActivity activity, String imgUrl, ImageView iv, int rounded) {
        // Unlike most CornerTransform callers here, it passes the activity instead of
        // Config.app(), and calls setExceptCorner with false, false, true, true before loading.
        CornerTransform transformation = new CornerTransform(activity, AndroidUtil.dp2px(rounded));
        transformation.setExceptCorner(false, false, true, true);
        // A drawable shape serves as both placeholder and error image, and the memory cache is
        // skipped.
        Glide.with(activity)
                .asBitmap()
                .skipMemoryCache(true)
                .load(imgUrl)
                .placeholder(R.drawable.shape_mycard_bg)
                .error(R.drawable.shape_mycard_bg)
                .transform(transformation)
                .into(iv);
    }

    /**
     * 加载网络图片:圆角
     */
    public static void showOrderShopImage(FragmentActivity activity, String imgUrl, ImageView iv, int rounded) {
        CornerTransform transformation = new CornerTransform(activity, AndroidUtil.dp2px(rounded));
        // Passes false for all four setExceptCorner flags.
        transformation.setExceptCorner(false, false, false, false);
        // Default button image for loading and error; the bitmap comes from disk cache or network,
        // not the memory cache.
        Glide.with(activity)
                .asBitmap()
                .skipMemoryCache(true)
                .load(imgUrl)
                .placeholder(R.mipmap.ic_btn_defult)
                .error(R.mipmap.ic_btn_defult)
                .transform(transformation)
                .into(iv);
    }

    //*************************************************** 加载本地图片 **********************************************************//

    /**
     * 加载本地图片
     */
    public static void showImage(FragmentActivity activity, int resId, ImageView view) {
        // Resource ids go through the same Glide pipeline as URLs, bound to the activity's
        // lifecycle.
        Glide.with(activity).load(resId).into(view);
    }

    /**
     * 加载圆角本地图片
     */
    public static void showRoundImage(int resId, ImageView view) {
        // requireNonNull throws a NullPointerException right away if Config.app() returns null.
        // This overload is the failure fallback for showOrderImage and showRoundImage(Context,
        // String, ImageView), circle-cropping the given resource with logo144 as placeholder and
        // error image.
        Glide.with(Objects.requireNonNull(Config.app()))
                .load(resId)
                .placeholder(R.mipmap.logo144)
                .error(R.mipmap.logo144)
                .apply(RequestOptions.circleCropTransform())
                .into(view);
    }
    //*************************************************** 加载本地图片 **********************************************************//

    /**
     * 压缩图片
     */
    public static void imageCompress(Context context, List<String> fileList, final ImageCompressListener imageCompressListener) {
        // ignoreBy(100) is Luban's threshold in KB: files below it are not compressed. Results and
        // errors are passed on to imageCompressListener, and onStart is only logged.
        Luban.with(context)
                .load(fileList)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // Logs the start of compression; the caller's listener gets no start
                        // event.
                        LogUtil.d("luban onStart: ");
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        imageCompressListener.onResult(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        e.printStackTrace();
                        // Only the exception's message string goes to the caller; the stack trace
                        // is printed here.
                        imageCompressListener.onError(e.getMessage());
                    }
                }).launch();
    }

    /**
     * 加载圆形网络图片，失败时显示本地图
     */
    public static void showOnlineHomeImage(Context mContext, String imgUrl, final ImageView iv) {
        // Same submit-and-runOnUiThread flow as showRoundImage(Context, String, ImageView), so
        // mContext must be an Activity. The failure fallback is showOnlimeMenuImage with the
        // online default image.
        RequestOptions myOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        Glide.with(mContext).load(imgUrl)
                .apply(myOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.e("Glide==onLoadFailed=" + e.getMessage());
                        //加载网络图片失败时调用本地图
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Starts a new circle-cropped load of the local fallback resource
                                // on the main thread.
                                showOnlimeMenuImage(R.mipmap.ic_online_defoult_pro, iv); //加载本地图
                            }
                        });

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Sets the loaded circle-cropped drawable on the main thread.
                                iv.setImageDrawable(resource);
                            }
                        });
                        return false;
                    }
                }).submit();
    }

    /**
     * Circle-crops a local resource through the application context, with the same online default
     * image as placeholder and error.
     */
    public static void showOnlimeMenuImage(int resId, ImageView view) {
        Glide.with(Objects.requireNonNull(Config.app()))
                .load(resId)
                .placeholder(R.mipmap.ic_online_defoult_pro)
                .error(R.mipmap.ic_online_defoult_pro)
                .apply(RequestOptions.circleCropTransform())
                .into(view);
    }


    /**
     * 加载圆形网络图片，失败时显示本地图
     */
    public static void showOnlineGImage(Context mContext, String imgUrl, final ImageView iv) {
        // Shares its name with the int overload below; Java picks the overload from the argument
        // types, and this URL version falls back to that one on failure.
        RequestOptions myOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        Glide.with(mContext).load(imgUrl)
                .apply(myOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.e("Glide==onLoadFailed=" + e.getMessage());
                        //加载网络图片失败时调用本地图
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The int resource id selects showOnlineGImage(int, ImageView),
                                // not this String method, so there is no recursion.
                                showOnlineGImage(R.mipmap.ic_online_de_p, iv); //加载本地图
                            }
                        });

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Puts the circle-cropped result into iv once it is ready.
                                iv.setImageDrawable(resource);
                            }
                        });
                        return false;
                    }
                }).submit();
    }

    /**
     * Local-resource overload: circle-crops resId through the application context, with
     * ic_online_de_p as placeholder and error image.
     */
    public static void showOnlineGImage(int resId, ImageView view) {
        Glide.with(Objects.requireNonNull(Config.app()))
                .load(resId)
                .placeholder(R.mipmap.ic_online_de_p)
                .error(R.mipmap.ic_online_de_p)
                .apply(RequestOptions.circleCropTransform())
                .into(view);
    }


}
