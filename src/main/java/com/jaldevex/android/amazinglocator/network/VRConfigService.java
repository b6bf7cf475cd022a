/*
 * Retrofit endpoints on the VRConfigRequest host that each return a BaseResponse wrapping a
 * VRConfig. getStoreListConfig sends group and user_id. getParkingConfig also sends access_token,
 * dest_floor, end_position and number_plate. Retrofit leaves out any query parameter whose
 * argument is null.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VRConfigService {
    @GET("guide/shop/url")
    Call<BaseResponse<VRConfig>> getStoreListConfig(@Query("group") String group,
                                                    @Query("user_id") String user_id);

    @GET("guide/omap-parking/url")
    Call<BaseResponse<VRConfig>> getParkingConfig(@Query("group") String group,
                                                  @Query("access_token") String access_token,
                                                  @Query("user_id") String user_id,
                                                  @Query("dest_floor") String dest_floor,
                                                  @Query("end_position") String end_position,
                                                  @Query("number_plate") String number_plate);
}
