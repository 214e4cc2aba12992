package org.quatevo.com.api.services;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.database.greendao.entites.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Legacy v1 registration (ReminderApiRetrofitService): the route of UserAccountApi.registerUser,
 * read back as the stored user.
 */
public interface AuthenticationService {
    @POST("user/")
    Call<ApiResponse<User>> registerUser(@Body UserResource user);
}
