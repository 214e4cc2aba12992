/*
 * Pushes a new device FCM token to the backend for the single locally stored user and, on success,
 * replaces the local user row with the copy the server returns. The context's application must be
 * the app's ApplicationContext subclass, since its UserDao is read here and rewritten later from
 * the asynchronous Retrofit callback.
 */
package org.quatevo.com.api.actions;

import android.content.Context;
import android.util.Log;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.api.services.UserService;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceServiceActions {
    private static final String TAG = "DeviceServiceActions";

    public static void handleUpdateUserDeviceFcmToken(Context context, String newFcmToken) {
        ApplicationContext applicationContext = (ApplicationContext) context.getApplicationContext();

        UserDao userDao = applicationContext.getUserDao();

        // With no stored user there is no uuid to address, so nothing is sent.
        if (userDao.count() < 1) {
            return;
        }

        // Only the first row is used; the success path below keeps the table at one row by
        // clearing it before inserting.
        User localUser = userDao.queryBuilder().limit(1).list().get(0);

        UserResource resource = new UserResource(localUser);
        resource.setFcmToken(newFcmToken);

        UserService userService = ReminderApiRetrofitService.userService();

        Call<ApiResponse<UserResource>> request = userService.updateUserDetails(localUser.getUuid(), resource);

        request.enqueue(new Callback<ApiResponse<UserResource>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserResource>> call, Response<ApiResponse<UserResource>> response) {
                Log.e(TAG, "onResponse: handleUpdateUserDeviceFcmToken response " + response);
                Log.e(TAG, "onResponse: handleUpdateUserDeviceFcmToken response " + response.body());

                // A non-2xx status or an empty body leaves the local user untouched, and a network
                // failure only reaches the log in onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<UserResource> responseObject = response.body();

                    UserResource resource1 = responseObject.getData();
                    User remoteUser = new User(resource1);

                    userDao.deleteAll();

                    userDao.insertOrReplace(remoteUser);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<UserResource>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }
}
