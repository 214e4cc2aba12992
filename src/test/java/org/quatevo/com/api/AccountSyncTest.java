package org.quatevo.com.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.PlannerApi;
import app.api.TasksSync;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice;
import org.quatevo.com.api.data.sync.productivity.TaskResource;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.Credentials;
import retrofit2.Response;
import server.PlannerServer;

/**
 * Account and sync: the app's clients register and sign in on the local server, then
 * one sync round sends a task and lists it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSyncTest {

    @BeforeClass
    public static void startServer() throws Exception {
        int port = PlannerServer.start(0);
        System.setProperty(ApiConfiguration.SERVER_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        PlannerServer.shutdown();
        System.clearProperty(ApiConfiguration.SERVER_URL_PROPERTY);
    }

    @Before
    public void freshClient() {
        // the planner client is shared by the app; a new one takes this run's server address
        PlannerApi.retrofit = null;
    }

    @Test
    public void signInThenOneSyncRoundGivesBackTheTask() throws Exception {
        UserResource account = new UserResource("u-ann", "ann", "ann@example.org", "phone_number", "s3cret=", "fcm", false);
        assertTrue(PlannerApi.plannerService().registerUser(account).execute().body().isSuccess());

        Response<ApiResponse<UserResource>> signIn = PlannerApi.userService().signIn(Credentials.basic("ann@example.org", "s3cret=")).execute();
        assertTrue(signIn.isSuccessful());
        String userUuid = signIn.body().getData().getUuid();
        assertEquals("u-ann", userUuid);

        TaskResource task = new TaskResource(-1, "task-1", userUuid, "Android", "Task_obj", "Buy milk", "two litres", 2,
                -1, "NO-IOS-ID", "PENDING", "2024-05-01 09:00:00", "2024-05-01 10:00:00", "2024-05-01",
                false, false, false, true, false);
        TasksSync sync = new TasksSync("ann@example.org", "s3cret=");
        Response<ApiResponse<List<SyncClientAdvice>>> upload =
                sync.api().uploadTasks(Collections.singletonList(task), userUuid).execute();
        assertTrue(upload.body().isSuccess());

        List<TaskResource> stored = new TasksSync("ann@example.org", "s3cret=").api().fetchTasks(userUuid).execute().body().getData();
        assertEquals(Collections.singletonList(task), stored);
    }
}
