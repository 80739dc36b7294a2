/*
 * Loads a movie's detail and its related-movie list, then opens VODMovieDetailActivity.
 * onPreExecute marks BoxManager as loading and builds the progress dialog. doInBackground shows
 * the dialog through ShowDetailDialogRunnable, fetches both URLs in turn with fetchDetail, and
 * parses them with ResponseParser. onPostExecute dismisses the dialog and clears the loading flag.
 * Only when both parses produced a value does it replace BoxManager's stored detail and related
 * list and start the screen.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.dalvono.dialclient.activity.VODMovieDetailActivity;
import com.dalvono.dialclient.model.MediaDetail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class MovieDetailTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private Activity activity;
    private String detailUrl;
    private String listUrl;
    /**
     * The field has package access so that ShowDetailDialogRunnable and
     * DismissDetailDialogRunnable can reach the dialog.
     */
    ProgressDialog progressDialog;
    private MediaDetail movieDetail;
    private List relatedMovies;

    public MovieDetailTask(Context context, Activity activityReference,
                           String detailUrl, String listUrl) {
        this.context = context;
        this.activity = activityReference;
        this.detailUrl = detailUrl;
        this.listUrl = listUrl;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        BoxManager.getInstance().setDetailLoading(true);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Đang tải thông tin!");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Resetting both results to null means a failed parse leaves its result null, and a null
        // result blocks navigation in onPostExecute.
        movieDetail = null;
        relatedMovies = null;
        Log.d("getdetail", "onpreexecute");
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.d("getdetail", "doinbackgroup");
        try {

            // Dialogs must be shown on the UI thread, so the show is posted there. The dialog may
            // therefore appear after the first fetch has already begun.
            activity.runOnUiThread(new ShowDetailDialogRunnable(this));
        } catch (Exception e) {
        }
        Log.d("getdetail", "truoc get");

        // A failed fetch returns "" or "Did not work!". Parsing that throws, the exception is
        // swallowed, and movieDetail stays null.
        String content = fetchDetail(detailUrl);
        Log.d("getdetail", "xong get lan 1");
        try {
            movieDetail = ResponseParser.parseMovieDetail(content);
        } catch (Exception e) {

        }
        Log.d("getdetail", "truoc get 2");
        // The list is fetched even when the detail failed, although navigation then never happens.
        String listContent = fetchDetail(listUrl);
        try {
            relatedMovies = ResponseParser.parseShortItems(listContent);
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        super.onPostExecute(result);
        // This already runs on the UI thread, so runOnUiThread executes the dismissal at once.
        activity.runOnUiThread(new DismissDetailDialogRunnable(this));
        // The load is over whatever its result, so Back works again.
        BoxManager.getInstance().setDetailLoading(false);
        if (movieDetail != null) {
            if (relatedMovies != null) {
                // Old values are cleared before the new ones are stored, so the detail screen
                // never mixes two movies.
                BoxManager.getInstance().clearMovieDetail();
                BoxManager.getInstance().clearRelatedMovies();
                BoxManager.getInstance().setMovieDetail(movieDetail);
                BoxManager.getInstance().setRelatedMovies(relatedMovies);
                BoxManager.getInstance().setDetailLoading(false);
                Intent intent = new Intent(context, VODMovieDetailActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * The argument is appended after "method=" as given, so it carries the method name and any
     * further query text. Any exception yields "".
     */
    public static String fetchDetail(final String url) {
        Log.d("getdetail", "get infor");
        String result = "";
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpUriRequest request = new HttpGet(
                    "http://dial-api.example/MobileWS.ashx?method=" + url);
            HttpResponse response = httpclient.execute(request);
            InputStream inputStream = response.getEntity().getContent();
            if (inputStream != null) {
                result = readStream(inputStream);
            } else {
                result = "Did not work!";
            }

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Joins the response lines without separators and closes the stream after reading.
     */
    private static String readStream(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String outtemp = "";
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            outtemp += line;
        }
        inputStream.close();
        return outtemp;
    }
}
