/*
 * Runs the VOD search results screen inside a SlidingFragmentActivity. onActivityCreated finds
 * views by id in the activity, sets grid columns and menu offset for screen size and orientation,
 * attaches the header listeners and sends the keyword query. The package fields are state shared
 * with helper classes. The request callbacks fill resultGrid, movieDetail and relatedMovies and
 * dismiss progressDialog. The header listeners toggle titleView, searchInput and the buttons and
 * post delayed tasks on handler. Every request takes its customer id from the BoxManager box at
 * selectedPosition.
 */
package com.dalvono.dialclient.vod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODMovieDetailActivity;
import com.dalvono.dialclient.activity.VODSearchActivity;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows VOD search results for the keyword and opens movie detail once both the detail and the
 * related list have arrived.
 */
public class VodSearchResultFragment extends VolumeFragment {

    CountDownTimer timer;
    protected View rootView;
    protected GridView resultGrid;
    /**
     * keyword builds the search query and becomes the "from" extra of the detail screen;
     * searchTerm only fills the title text.
     */
    protected String keyword;

    /**
     * Holds BoxManager.getInstance(), set in initViews; its boxes and selectedPosition supply the
     * customer id of every request.
     */
    protected BoxManager sessionManager;
    /**
     * Each load replaces this dialog. VodResultListCallback and openMovieDetail set the field to
     * null after dismissing, while the detail and related callbacks only dismiss.
     */
    protected ProgressDialog progressDialog;
    protected TextView titleView;

    protected EditText searchInput;
    protected ImageButton searchButton;
    protected ImageButton voiceButton;
    protected ImageButton shareButton;
    protected ImageButton favoriteButton;

    /**
     * initViews creates the handler on its own thread, so the posted header tasks run on that
     * thread's looper.
     */
    protected Handler handler;
    /**
     * movieDetail and relatedMovies are written by the request callbacks and read by
     * openMovieDetail, which needs both non-null.
     */
    protected MediaDetail movieDetail;
    protected List relatedMovies;
    /**
     * searchTerm starts empty, so without setSearchTerm the title ends in a quote, a space and a
     * quote.
     */
    protected String searchTerm = "";
    protected boolean loading = false;
    HudServiceSwitcher hudSwitcher;

    int columns = 0;
    /**
     * Holds the latest ActivityLogTask; VodResultVoiceTouchListener replaces it on each voice
     * touch.
     */
    ActivityLogTask reportTask;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only bindListeners reads this value, so calling it after the title is set does not change
     * the title.
     */
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // initViews finds its views through getActivity().findViewById, not through the view
        // returned here.
        return inflater.inflate(R.layout.sliding_vod_search, null);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (BoxManager.getInstance().getFavorites().size() == 0) {
            BoxManager.getInstance().getVodMenus().size();
        }

        // This must run before bindListeners, which uses the views and fields set up here.
        initViews();

        bindListeners();
    }

    /**
     * On Activity.RESULT_OK the first recognized phrase starts a new search screen
     * and this one finishes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, which both voice listeners use, is handled; other codes fall to the
        // default branch.
        switch (requestCode) {
            case 1:
                getActivity();
                if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                    ArrayList<String> results = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Intent intent = new Intent(getActivity(), VODSearchActivity.class);
                    // Only the first phrase in EXTRA_RESULTS becomes the new keyword.
                    intent.putExtra("key", results.get(0).toString());
                    getActivity().startActivity(intent);
                    // Finishing replaces this results screen with the new one instead of stacking
                    // them.
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the back button, timer, handler, session and header views; the favorite button is
     * removed from layout and the share button hidden.
     */
    protected void initViews() {

        // Any exception from setting the background is swallowed, and the click listener below is
        // attached either way.
        try {
            ((ImageView) getActivity().findViewById(R.id.backvod)).setBackground(getActivity()
                    .getResources().getDrawable(R.drawable.go_back_vod_state));
        } catch (Exception ex) {

        }

        ((ImageView) getActivity().findViewById(R.id.backvod))
                .setOnClickListener(new SearchBackClickListener(this));

        // Counts down 2 seconds with 500 ms ticks; it is started when a result is tapped.
        timer = new SearchDebounceTimer(this, 2000L, 500L);

        this.hudSwitcher = new HudServiceSwitcher(getActivity());

        this.rootView = getActivity().findViewById(R.id.activityRoot);

        this.handler = new Handler();

        this.sessionManager = BoxManager.getInstance();

        this.resultGrid = ((GridView) getActivity().findViewById(R.id.vod_cotent_grid_search));

        // resultGrid must be looked up first, because the column setup writes to it.
        updateGridColumns();

        this.titleView = ((TextView) getActivity().findViewById(R.id.vod_textview));

        this.searchInput = ((EditText) getActivity().findViewById(R.id.vod_search_input_text));

        this.searchButton = ((ImageButton) getActivity().findViewById(R.id.vod_search_button));

        this.voiceButton = ((ImageButton) getActivity().findViewById(R.id.voice_vod_search_button));
        this.shareButton = ((ImageButton) getActivity().findViewById(R.id.vod_share_button));
        this.favoriteButton = ((ImageButton) getActivity().findViewById(R.id.vod_favorite_button));
        this.favoriteButton.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.INVISIBLE);
    }

    protected void bindListeners() {

        // With searchTerm "abc" the title reads the label, then :" abc" with a space after the
        // opening quote.
        this.titleView.setText(this.getResources().getString(R.string.result_search_for) + ":" + "\" " + this.searchTerm + "\"");

        this.searchInput.addTextChangedListener(new VodResultSearchTextWatcher(this));

        this.searchInput.setOnTouchListener(new VodResultVoiceTouchListener(this));

        this.searchButton.setOnClickListener(new VodResultSearchToggleListener(this));

        this.voiceButton.setOnClickListener(new VodResultVoiceClickListener(this));

        this.searchInput.setOnEditorActionListener(new SearchActionListener(this));

        // The global layout listener runs on every layout pass of rootView's view tree.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchResultKeyboardListener(
                this));

        // keyword has to be set through setKeyword beforehand; left null, the query carries the
        // text "null".
        loadSearchResults();
    }

    /**
     * Each resume hides and clears the search field and shows the title.
     */
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        // This runs after onActivityCreated, so the views are set. It does not restore
        // searchButton or voiceButton.
        searchInput.setVisibility(View.INVISIBLE);
        searchInput.setText("");
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the search results and shows a blocking progress dialog until the callback dismisses
     * it.
     */
    public void loadSearchResults() {

        String uriAPI = "";

        // customerid is the customer id of the box at selectedPosition; TypeMenu is the session
        // menu type.
        uriAPI = "PayTVMobile_GetMovieByKeywordVOD&keyword="
                + keyword
                + "&customerid="
                + sessionManager.getBoxes().get(sessionManager.selectedPosition).getCustomerId()
                + "&TypeMenu=" + sessionManager.getMenuType();
        Log.d("connectVOD", uriAPI);

        // The dialog is indeterminate and is created not cancelable.
        // setCanceledOnTouchOutside(true) below also makes it cancelable, so back and outside
        // touches reach the cancel listener.
        progressDialog = ProgressDialog.show(getActivity(), "",
                getResources().getString(R.string.msg_progress_loading), true, false,
                new VodResultListCancelListener(this));

        // Tapping outside cancels the dialog, which triggers the cancel listener passed above.
        progressDialog.setCanceledOnTouchOutside(true);
        try {
            // As an AsyncHttpResponseHandler, the callback gets onStart, then onSuccess or
            // onFailure, then onFinish.
            MobileWebService.sendRequest(uriAPI, null, new VodResultListCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();

            // If sending throws, the dialog is dismissed here, since no callback will do it.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

        }
    }

    /**
     * Each call sends four requests: the detail and related pair through loadDetailAndRelated,
     * then the same pair again here with their own callbacks.
     */
    public void loadMovieDetail(String movieId) {
        loadDetailAndRelated(movieId);
        String uriAPI = "PayTVMobile_GetDetailVODMobile&movieid=" + movieId + "&customerid="
                + BoxManager.getInstance().getBoxes().get(sessionManager.selectedPosition).getCustomerId();
        // This dialog is dismissed by the onFinish of VodResultDetailCallback or
        // VodResultRelatedCallback, or by openMovieDetail.
        progressDialog = ProgressDialog.show(getActivity(), "",
                getResources().getString(R.string.msg_progress_loading), true, false,
                new VodResultDetailCancelListener(this));
        Log.d("connectVOD", uriAPI);

        progressDialog.setCanceledOnTouchOutside(true);
        // MovieDetailCallback and RelatedMoviesCallback are different handler classes from those
        // used in loadDetailAndRelated.
        MobileWebService.sendRequest(uriAPI, null, new MovieDetailCallback(this));

        uriAPI = "PayTVMobile_GetRelatedVOD&movieid=" + movieId + "&customerid="
                + BoxManager.getInstance().getBoxes().get(sessionManager.selectedPosition).getCustomerId();

        Log.d("connectVOD", uriAPI);

        MobileWebService.sendRequest(uriAPI, null, new RelatedMoviesCallback(this));
    }

    /**
     * Sends the detail and related requests without a dialog. Their results reach movieDetail and
     * relatedMovies through VodResultDetailCallback and VodResultRelatedCallback.
     */
    public void loadDetailAndRelated(String movieId) {
        String uri = "PayTVMobile_GetDetailVODMobile&movieid=" + movieId + "&customerid="
                + BoxManager.getInstance().getBoxes().get(sessionManager.selectedPosition).getCustomerId();
        MobileWebService.sendRequest(uri, null, new VodResultDetailCallback(this));

        uri = "PayTVMobile_GetRelatedVOD&movieid=" + movieId + "&customerid="
                + BoxManager.getInstance().getBoxes().get(sessionManager.selectedPosition).getCustomerId();

        MobileWebService.sendRequest(uri, null, new VodResultRelatedCallback(this));
    }

    /**
     * Navigates only when both the detail and the related list are set; otherwise it returns and
     * leaves the dialog up.
     */
    protected void openMovieDetail() {
        if ((this.movieDetail == null) || (this.relatedMovies == null)) {
            return;
        }
        BoxManager.getInstance().setOpenedFromSearch(true);

        // The detail and related list reach the next screen through the BoxManager singleton, not
        // the intent.
        BoxManager.getInstance().setMovieDetail(this.movieDetail);
        BoxManager.getInstance().setRelatedMovies(this.relatedMovies);
        Intent intent = new Intent(getActivity(), VODMovieDetailActivity.class);
        // The "from" extra carries keyword, not searchTerm.
        intent.putExtra("from", this.keyword);
        getActivity().startActivity(intent);
        // Only the path that navigates dismisses the dialog, and only after startActivity.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Package-private so that the cancel listeners and request callbacks can show a short toast on
     * the attached activity.
     */
    final void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Columns and menu offset are set once from initViews; this override leaves them as they
     * were.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Portrait: normal and large get 3 columns, xlarge gets 4. Landscape: normal 3, large 4,
     * xlarge 5. Other sizes get 3. The hosting activity must be a SlidingFragmentActivity.
     */
    private void updateGridColumns() {
        SlidingMenu menu = ((SlidingFragmentActivity) getActivity()).getSlidingMenu();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // SCREENLAYOUT_SIZE_MASK removes the other screenLayout bits, such as long and layout
            // direction, before the size class is compared.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                // Each size class and orientation takes the menu's behind offset from its own
                // dimension resource.
                menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
                resultGrid.setNumColumns(3);
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_layout);
                resultGrid.setNumColumns(3);
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_layout);
                resultGrid.setNumColumns(4);
            } else {
                menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
                resultGrid.setNumColumns(3);
            }
        } else {
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
                resultGrid.setNumColumns(3);
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_land_layout);
                resultGrid.setNumColumns(4);
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_land_layout);
                resultGrid.setNumColumns(5);
            } else {
                menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
                resultGrid.setNumColumns(3);
            }
        }
    }

    public void onStop() {
        // The hide now and the reset 500 ms later bring the header back to title mode for the next
        // visit; onResume then clears the text.
        super.onStop();
        ((InputMethodManager) getActivity().getSystemService(
                getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                searchInput.getWindowToken(), 0);
        // The keyboard is hidden first; the reset task runs 500 ms later on the handler.
        handler.postDelayed(new VodResultSearchResetTask(this), 500);
    }

}
