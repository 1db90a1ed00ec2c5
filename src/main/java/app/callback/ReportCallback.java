/*
 * Both callbacks have empty bodies, so a report request's reply or failure changes nothing here,
 * and the adapter argument is not stored.
 */
package app.callback;

import com.garveno.utreeparent.adapter.ReportAdapter;
import com.garveno.utreeparent.model.HttpData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCallback implements Callback<HttpData> {

    public ReportCallback(ReportAdapter adapter) {
    }

    @Override
    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
    }

    @Override
    public void onFailure(Call<HttpData> call, Throwable t) {
    }
}
