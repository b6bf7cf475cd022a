/*
 * Retrofit endpoint, reached through BusinessRequest, that fetches the scene list for the group,
 * qid and env query parameters, wrapped in BaseResponse.
 */
package com.jaldevex.android.amazinglocator.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BusinessService {
    @GET("locate/mini/list")
    Call<BaseResponse<List<Scene>>> getSceneList(@Query("group") String group,
                                                 @Query("qid") String qid,
                                                 @Query("env") String env);
}
