package app.sync.callback;

import android.content.Context;

import compare.CompareProduct;

import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of sending one compare product (PendingProductSyncTask): once the server has taken it
 * (success with data true) the product is marked "SYNCED", so it is not sent again. Any other
 * outcome leaves it "PENDING SYNC" for the next run.
 */
public final class ProductSyncCallback implements Callback<ApiResponse<Boolean>> {

    public final CompareProduct product;
    public final Context context;

    public ProductSyncCallback(CompareProduct product, Context context) {
        this.product = product;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
        ApiResponse<Boolean> body = response.body();
        if (!response.isSuccessful() || body == null || !body.isSuccess() || !Boolean.TRUE.equals(body.getData())) {
            return;
        }
        product.syncStatus = "SYNCED";
        ((ApplicationContext) context.getApplicationContext()).getCompareProductDao().insertOrReplace(product);
    }

    @Override
    public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
        // unreachable server: the product stays pending and is sent on the next run
    }
}
