/*
 * Uploads compare products whose sync status is "PENDING SYNC" to the sync API. It does nothing
 * until onboarding is marked complete in preferences and every stored user has an email and a
 * username. For each pending product it builds a request resource and loads the current user named
 * by the "pre_user_uuid" preference. It then creates a Basic-auth Retrofit client and enqueues one
 * asynchronous call, whose result goes to a ProductSyncCallback holding that product. The loop
 * does not wait for any call to finish.
 */
package app.sync5;

import android.content.Context;

import app.api.sync.CompareApi;
import app.auth2.BasicAuthInterceptor;
import compare.CompareProduct;
import formatting.DateFormatter;
import app.sync.callback.ProductSyncCallback;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import okhttp3.OkHttpClient;

import org.quatevo.com.api.ApiConfiguration;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.compare.CompareProductResource;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.compare.CompareProductDao;


public final class PendingProductSyncTask implements Runnable {

    public final Context context;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(context, "context");
        // Until onboarding is complete, no query or network work happens.
        if (!context.getSharedPreferences("org.aplus.planner.prefs", 0).getBoolean("user_on_boarding_complete", false)) {
            return;
        }
        // context must be the ApplicationContext instance, since it is cast to reach the DAOs.
        List<User> list = ((ApplicationContext) context)
                .getUserDao()
                .loadAll();
        Intrinsics.checkNotNullExpressionValue(list, "context as ApplicationCo…()\n            .loadAll()");
        boolean hasIncompleteUser = false;
        // An empty user table also ends the run.
        if (list.isEmpty()) {
            return;
        }
        Iterable<User> iterable = list;
        if (!(iterable instanceof Collection) || !((Collection<User>) iterable).isEmpty()) {
            Iterator<User> it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                User user = it.next();
                // The scan stops at the first user that is null or lacks an email or username, and
                // that single user stops the sync of every product.
                if (user == null || user.getEmail() == null || user.getUsername() == null) {
                    hasIncompleteUser = true;
                    break;
                }
            }
        }
        if (hasIncompleteUser) {
            return;
        }
        QueryBuilder<CompareProduct> queryBuilder = ((ApplicationContext) context).getCompareProductDao().queryBuilder();
        // Only rows whose SyncStatus equals the exact string "PENDING SYNC" are selected.
        WhereCondition syncStatusCondition = CompareProductDao.Properties.SyncStatus.eq("PENDING SYNC");
        queryBuilder.where(syncStatusCondition, new WhereCondition[0]);
        List<CompareProduct> pendingProducts = queryBuilder.list();
        Intrinsics.checkNotNullExpressionValue(pendingProducts, "pendingProducts");
        Iterator<CompareProduct> productIterator = pendingProducts.iterator();
        while (productIterator.hasNext()) {
            CompareProduct next = productIterator.next();
            String name = next.name;
            Intrinsics.checkNotNullExpressionValue(name, "product.name");
            Number price = next.price;
            Intrinsics.checkNotNullExpressionValue(price, "product.price");
            double doubleValue = price.doubleValue();
            String storeName = next.storeName;
            Intrinsics.checkNotNullExpressionValue(storeName, "product.storeName");
            String location = next.location;
            Intrinsics.checkNotNullExpressionValue(location, "product.location");
            String currency = next.currency;
            Intrinsics.checkNotNullExpressionValue(currency, "product.currency");
            String lastPriceUpdate = next.lastPriceUpdate;
            Intrinsics.checkNotNullExpressionValue(lastPriceUpdate, "product.lastPriceUpdate");
            // Each field checked above must be non-null. A null one throws and ends the loop,
            // leaving any later products unsent in this run.
            CompareProductResource compareProductResource = new CompareProductResource(next.id, name, doubleValue, storeName, location, currency, lastPriceUpdate);
            // The user is loaded again for every product, using the id saved in preferences; if no
            // such user exists, the getEmail call throws.
            User user = ((ApplicationContext) context)
                    .getUserDao()
                    .load(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid", null));
            String email = user.getEmail();
            // The result is used as the second Basic-auth credential, next to the email.
            String requireValue = DateFormatter.requireValue(email, "user.email", user, "user.password");
            // A new client with 10-second connect, read and write timeouts is built for each
            // product.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(10, timeUnit);
            builder.readTimeout(10, timeUnit);
            builder.writeTimeout(10, timeUnit);
            builder.addInterceptor(new BasicAuthInterceptor(email, requireValue));
            OkHttpClient okHttpClient = builder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(ApiConfiguration.baseUrl("finance/v1/api/sync/"));
            retrofitBuilder.addConverterFactory(JacksonConverterFactory.create());
            retrofitBuilder.client(okHttpClient);
            CompareApi compareApi = retrofitBuilder.build().create(CompareApi.class);
            Intrinsics.checkNotNull(compareApi);
            // enqueue returns at once; the callback receives this product and the context.
            compareApi.compareProducts(compareProductResource).enqueue(new ProductSyncCallback(next, context));
        }
    }

    public PendingProductSyncTask(Context context) {
        this.context = context;
    }
}
