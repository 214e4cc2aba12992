package org.quatevo.com.api.services;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.auth.UserResource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Header;

/**
 * Legacy v1 account calls (ReminderApiRetrofitService, under planner/v1/api/): the same routes as
 * the current UserProfileApi.
 */
public interface UserService {
    @GET("user/basic/")
    Call<ApiResponse<UserResource>> loginUser(@Header("Authorization") String authorization);

    @PUT("user/{uuid}")
    Call<ApiResponse<UserResource>> updateUserDetails(@Path("uuid") String uuid, @Body UserResource user);
}
