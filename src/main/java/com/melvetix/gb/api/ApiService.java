/*
 * Retrofit interface with four GET requests to api.php. Each picks its server action through the
 * cmd query value, and each response is decoded into SomansaRepo. The calls come back unexecuted
 * and run only when execute or enqueue is called.
 */
package com.melvetix.gb.api;

import com.melvetix.gb.Repo.SomansaRepo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("api.php")
    Call<SomansaRepo> getSomansa_memberInfo(@Query("cmd") String cmd, @Query("mb_id") String mbId);

    @GET("api.php")
    Call<SomansaRepo> getSomansa_menu(@Query("cmd") String cmd, @Query("site_name") String site_name);

    @GET("api.php")
    Call<SomansaRepo> getSomansa_menu_web(@Query("cmd") String cmd);

    @GET("api.php")
    Call<SomansaRepo> getSomansa_ad(@Query("cmd") String cmd, @Query("site_name") String site_name);
}
