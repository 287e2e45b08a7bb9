/*
 * Shows parking sites and shuttles on a Google map, with a horizontal picker for choosing which
 * site's lots are drawn. onCreate loads the cached parking list. initViews then either fetches the
 * list from the server or builds the picker and starts the map. onMapReady draws the first site's
 * lot markers, applies any preselected site id, loads shuttle markers and starts a timer that
 * refetches shuttles and parkings. The fragment's parkings list is shared state: the adapter reads
 * it directly, and each Parking's selected flag marks the chosen site. Server refreshes replace
 * the list and reapply the previous selection by id. Tapping a lot's info window opens directions
 * to that lot.
 */
package com.normevo.commodorec.fragments.parking;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnPermissionsCallBack;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.parking.Parking;
import com.normevo.commodorec.dao.parking.ParkingLot;
import com.normevo.commodorec.dao.parking.ParkingManager;
import com.normevo.commodorec.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.commodorec.dao.shuttledriver.ShuttleLocation;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own map-ready, info-window-click and my-location-button listener, and receives
 * permission results through OnPermissionsCallBack when enableMyLocation asks the main activity
 * for location access.
 */
public class ParkingInfoMapFragment extends BaseFragment implements View.OnClickListener, GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    /**
     * Refresh period: 1000 * 60 = 60000 ms, so the timer fetches again once a minute after its
     * first run.
     */
    private static final long WAIT_TIME = 1000 * 60;
    private final String TAG = "PARKING_INFO_MAP_FRAGMENT";
    /**
     * Key read from the runtime parameters; its value is a parking id in text form, which
     * setSelectedParking parses with Integer.parseInt.
     */
    private final String SITE_ID = "parkingId";
    public static final double RADIUS_OF_EARTH_METERS = 6371009;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    View view;
    private ParkingManager parkingManager;
    ShuttleDriverManager shuttleDriverManager;
    private GoogleMap mMap;
    @BindView(R.id.recyclerParkingSites)
    RecyclerView recyclerParkingSites;
    @BindView(R.id.linHorizontalSpaSite)
    LinearLayout linHorizontalSpaSite;
    ParkingSitesAdapter parkingSitesAdapter;
    /**
     * Last non-empty list received from the server; the same list is also written to preferences.
     */
    private ArrayList<Parking> listParkings;
    private boolean mPermissionDenied = false;
    private Timer timer;
    /**
     * Parking that was selected just before a server refresh replaced the list; loadParkings
     * reapplies the selection by id. If no entry is selected at refresh time, it keeps its earlier
     * value.
     */
    public Parking selectedParking;
    private TimerTask timerTask;
    /**
     * The list read by the picker adapter, the marker code and the selection code; it may be null
     * until the cache or the server fills it.
     */
    private ArrayList<Parking> parkings;
    /**
     * initViews builds the picker only while this is 0, which is its starting value.
     */
    private int selectedSiteIndex = 0;
    /**
     * Site id to preselect once the map is ready; it stays null when no runtime parameter is
     * given.
     */
    private String parkingReferenceId = null;
    /**
     * Shuttle markers currently on the map; each loadShuttles call removes and rebuilds them.
     */
    ArrayList<Marker> markers;
    /**
     * Lot markers for the displayed site; loadMarkers removes them from the map before drawing
     * another site.
     */
    ArrayList<Marker> markersParking;


    public static BaseFragment newInstance() {
        return new ParkingInfoMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both managers are bound to the activity, and their requests report back through
        // OnFetchData callbacks.
        parkingManager = new ParkingManager(getActivity());
        shuttleDriverManager = new ShuttleDriverManager(getActivity());
        markers = new ArrayList<>();
        markersParking = new ArrayList<>();
        if (getRunTimeParameters() != null) {
            parkingReferenceId = getRunTimeParameters().get(SITE_ID);
        }
        // The cached list lets initViews build the picker without waiting for the network; when it
        // is null or empty, initViews fetches the list instead.
        setParkings(prefHelper.getParkings());

    }


    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    protected void setEventListeners() {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            mMap.setOnMyLocationButtonClickListener(this);
            enableMyLocation();
            loadMarkers(getParkings().get(0));
            addCircle(getParkings().get(0));
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
            mMap.setOnInfoWindowClickListener(this);
            // Runs after the default markers are drawn, so the preselected site's markers replace
            // the first site's. It relies on parkingSitesAdapter, which initViews creates before
            // it calls initMap.
            if (parkingReferenceId != null) {
                setSelectedParking(parkingReferenceId);
            }
            // Shuttles are fetched once now; startTimer repeats this fetch, together with a
            // parkings refresh, every WAIT_TIME.
            getShuttleLocations(getMemberId());
            startTimer();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void getShuttleLocations(int memberId) {
        // An invalid response is ignored, which leaves the existing shuttle markers in place.
        shuttleDriverManager.getShuttleLocations(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    loadShuttles((ArrayList<ShuttleLocation>) response.getResponse());
                }
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void loadShuttles(ArrayList<ShuttleLocation> shuttleLocations) {
        try {
            if (shuttleLocations != null && !shuttleLocations.isEmpty()) {
                if (mMap != null) {
                    // Old shuttle markers are removed from the map and from the list.
                    for (Marker marker : markers) {
                        marker.remove();
                    }
                    markers.clear();
                    // The icon is tinted with the theme's primary color once, and that one
                    // drawable is rasterized for each shuttle.
                    Drawable shuttleDrawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_menu_shuttle), theme.getPalette().getPrimaryColor().getColorCode());

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (!shuttleLocations.isEmpty()) {
                        for (ShuttleLocation shuttleLocation : shuttleLocations) {
                            Marker marker = mMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(shuttleLocation.getLatitude(), shuttleLocation.getLongitude()))
                                    .title(shuttleLocation.getShuttle().getShuttleName())
                                    .snippet(shuttleLocation.getShuttle().getStatus())
                                    .icon(getMarkerIconFromDrawable(shuttleDrawable))
                                    .flat(true).rotation(0f));
                            builder.include(marker.getPosition());
                            // Tagging with a ShuttleLocation makes CustomInfoWindowAdapter return
                            // null for this marker. The map then shows its default window with the
                            // shuttle name and status.
                            marker.setTag(shuttleLocation);
                            markers.add(marker);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }


    /**
     * Draws one marker per lot of the given parking and fits the camera to them. The parking is
     * drawn only if an entry with the same id exists in the current list. If no marker is added,
     * LatLngBounds.Builder.build throws IllegalStateException; the catch logs it and the camera
     * stays where it was.
     */
    private void loadMarkers(Parking parking) {
        try {
            if (mMap != null) {
                if (!markersParking.isEmpty()) {
                    for (Marker marker : markersParking) {
                        marker.remove();
                    }
                }
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (getParkings() != null && !getParkings().isEmpty()) {
                    for (Parking siteParking : getParkings()) {
                        // The comparison is by id, so the parking passed in need not be the same
                        // object as the list entry. The markers come from the passed parking's
                        // lots.
                        if (siteParking.getParkingId() == parking.getParkingId()) {
                            int index = 0;
                            for (ParkingLot parkingLot : parking.getParkingLots()) {
                                Marker marker = mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(parkingLot.getLatitude(), parkingLot.getLongitude()))
                                        .title(parkingLot.getParkingLotName())
                                        .snippet("")
                                        .icon(getColor(parkingLot, index))
                                        .flat(true).rotation(0f));
                                builder.include(marker.getPosition());
                                marker.setTag(parkingLot);
                                markersParking.add(marker);
                                // Only the first lot's info window is opened, because the map
                                // shows one info window at a time.
                                if (index == 0) {
                                    marker.showInfoWindow();
                                }
                                index++;
                            }
                        }
                    }
                }
                LatLngBounds bounds = builder.build();
                // Keeps 200 px of padding between the outermost markers and the map's edges.
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            }

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    private void addCircle(Parking parking) {
    }


    /**
     * Parses the lot's color string, converts it to HSV and uses only the hue for a default
     * marker, so saturation and brightness are dropped. For example, "#FF0000" gives hue 0 and
     * therefore a red marker. If parsing throws, the error is logged and a fixed fallback color's
     * hue is used.
     */
    private BitmapDescriptor getColor(ParkingLot parkingLot, int i) {
        float[] hsv = new float[3];
        try {
            Color.colorToHSV(Color.parseColor(parkingLot.getColor()), hsv);
        } catch (Exception e) {
            Utilities.log(e);
            Color.colorToHSV(Color.parseColor("#237F40"), hsv);
        }
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);

    }

    /**
     * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker
     * icon. A drawable without an intrinsic size reports -1, and createBitmap throws for that; in
     * loadShuttles the exception is caught and logged.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_parking_map, container, false);
        // Binding fills recyclerParkingSites and linHorizontalSpaSite, which initViews uses from
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

    }


    /**
     * The map is a child fragment in this layout; getMapAsync later calls onMapReady on this
     * fragment.
     */
    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }


    private void initViews() {
        // The picker is set up and the map started only when there are parkings and index 0 is
        // selected. Otherwise the picker row is hidden and initMap is not called; with no cached
        // parkings they are fetched, and this runs again when they arrive.
        if (getParkings() == null || getParkings().isEmpty()) {
            // The fetch is asynchronous. Its callback sets the list, makes the picker row visible
            // again and calls initViews a second time.
            getParkingsFromServer();
        } else if (getSelectedSiteIndex() == 0) {
            // Marks the first site so the adapter highlights it, matching the markers that
            // onMapReady draws for index 0.
            getParkings().get(0).setSelected(true);
            RecyclerView.LayoutManager RecyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerParkingSites.setLayoutManager(RecyclerViewLayoutManager);
            parkingSitesAdapter = new ParkingSitesAdapter(getParkings());
            recyclerParkingSites.setAdapter(parkingSitesAdapter);
            initMap();
            // With more than one site the picker stays visible. With exactly one, execution falls
            // through and hides the row, since there is nothing to choose.
            if (getParkings().size() != 1) {
                return;
            }
        }
        linHorizontalSpaSite.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

    }


    private void enableMyLocation() {
        // True when fine location is not granted.
        boolean permissions = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        if (permissions) {
            // Request code 25, with this fragment as callback, so the outcome arrives in
            // onPermissionsGranted.
            getMainActivity().requestPermission(25, DockActivity.PERMISSIONS_LOCATIONS, this);
        } else if (mMap != null) {
            // The my-location layer is turned on here only when permission is already held and the
            // map exists.
            mMap.setMyLocationEnabled(true);
        }
    }


    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map perform its default move to the user's location.
        return false;
    }

    /**
     * A single window view is inflated once and reused for every lot marker; render refills it
     * each time before it is returned. Markers not tagged with a ParkingLot get null, so the map
     * falls back to its default window.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private final View mWindow;
        ParkingLot parkingLot;

        CustomInfoWindowAdapter() {
            mWindow = getMainActivity().getLayoutInflater().inflate(R.layout.custom_marker_layout, null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            if ((marker.getTag() instanceof ParkingLot)) {
                render(marker, mWindow);
                return mWindow;
            }
            return null;
        }

        private void render(Marker marker, View view) {
            try {
                if (marker.getTag() instanceof ParkingLot) {
                    parkingLot = (ParkingLot) marker.getTag();
                    String title = ((ParkingLot) marker.getTag()).getParkingLotName();
                    AnyTextView txtParkingLotName = (AnyTextView) view.findViewById(R.id.txtParkingLotName);
                    AnyTextView txtParkingPercentages = (AnyTextView) view.findViewById(R.id.txtParkingPercentages);
                    txtParkingLotName.setText(title);
                    SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBarPercentage);
                    seekBar.setPadding(0, 0, 0, 0);
                    // Progress shows the occupied share. For example, 30 percent available gives a
                    // progress of 100 - 30 = 70 on the SeekBar's default 0 to 100 scale.
                    seekBar.setProgress(100 - ((ParkingLot) marker.getTag()).getAvailablePercentage());
                    // If the lot's color cannot be parsed, the catch logs the error and the status
                    // text below is not set, so the view keeps whatever is already in it.
                    seekBar.getProgressDrawable().setColorFilter(Color.parseColor(parkingLot.getColor()), PorterDuff.Mode.MULTIPLY);
                    txtParkingPercentages.setText(parkingLot.getParkingStatus() != null ? parkingLot.getParkingStatus() : "");
                    themeManager.applyH1TextStyle(txtParkingLotName);
                    themeManager.applyBackgroundFontColor(txtParkingLotName);
                    themeManager.applyBoldStyle(txtParkingLotName);
                    themeManager.applyBoldStyle(txtParkingLotName);
                }

            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    public ArrayList<Parking> getParkings() {
        return parkings;
    }

    public void setParkings(ArrayList<Parking> parkings) {
        this.parkings = parkings;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Utilities.log(TAG, marker.getTitle());
        if (marker.getTag() instanceof ParkingLot) {
            loadDefaultLocation(((ParkingLot) marker.getTag()));
        }
    }

    /**
     * Builds a Google Maps directions URL with api=1 and the destination given as
     * "latitude,longitude", for example "40.5,-73.2", and opens it with ACTION_VIEW. If starting
     * the activity throws, for instance because no app handles the link, the error is logged and a
     * "direction not found" dialog is shown.
     */
    private void loadDefaultLocation(ParkingLot location) {

        if (location != null) {
            try {

                Uri.Builder builder = new Uri.Builder()
                        .scheme("https")
                        .authority("www.google.com")
                        .appendPath("maps")
                        .appendPath("dir").appendPath("")
                        .appendQueryParameter("api", "1")
                        .appendQueryParameter("destination", location.getLatitude() + "," + location.getLongitude());
                Intent map = new Intent(Intent.ACTION_VIEW, builder.build());
                startActivity(map);
            } catch (Exception e) {
                Utilities.log(e);
                showInfoDialog(getString(R.string.txt_direction_not_found));
            }
        }
    }

    /**
     * Marks the first parking whose id equals the parsed siteId, clears the other flags and
     * redraws that site's markers. When nothing matches, or the list is null or empty, nothing
     * changes. Text that is not a number throws NumberFormatException, which onMapReady's catch
     * logs.
     */
    private void setSelectedParking(String siteId) {
        if (getParkings() != null && !getParkings().isEmpty()) {

            int index = 0;
            for (Parking siteParking : getParkings()) {
                if (siteParking.getParkingId() == Integer.parseInt(siteId)) {
                    getParkings().get(index).setSelected(true);
                    showSiteBasedMarkers(parkings, index);
                    return;
                }
                index++;
            }
        }

    }

    /**
     * Clears every flag except the one at index; the caller has already set that one. The adapter
     * is then notified so the highlight moves, and the site's markers are drawn.
     * parkingSitesAdapter must already exist.
     */
    private void showSiteBasedMarkers(List<Parking> parkings, int index) {
        for (int i = 0; i < parkings.size(); i++) {
            if (i != index) {
                parkings.get(i).setSelected(false);
            }
        }
        parkingSitesAdapter.notifyDataSetChanged();
        loadMarkers(parkings.get(index));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public int getSelectedSiteIndex() {
        return selectedSiteIndex;
    }

    public void setSelectedSiteIndex(int selectedSiteIndex) {
        this.selectedSiteIndex = selectedSiteIndex;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the timer keeps the background refreshes from running while the fragment is
        // paused.
        stopTimerTask();
    }

    /**
     * A java.util.Timer runs its tasks on its own background thread, so the fetches start from
     * that thread. A new Timer is created because a cancelled one cannot be scheduled again.
     */
    public void startTimer() {
        // set a new Timer
        timer = new Timer();

        // initialize the TimerTask's job
        initializeTimerTask();

        // schedule the timer to run after one second, then every WAIT_TIME milliseconds
        timer.schedule(timerTask, 1000, WAIT_TIME);
    }


    @SuppressWarnings("ConstantConditions")
    public void initializeTimerTask() {

        // Each run repeats the two fetches the top bar's refresh button triggers: shuttle
        // locations, then the parking list.
        timerTask = new TimerTask() {
            public void run() {
                getShuttleLocations(getMemberId());
                getParkingsFromServer();
            }
        };

    }

    public void stopTimerTask() {
        // stop the timer, if it's not already null
        if (timer != null) {
            // cancel drops the scheduled task, and clearing the field makes a second call do
            // nothing.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().handleGpsMechanism();
    }


    @Override
    public void onPermissionsGranted(boolean status, String myPermission) {
        // status carries the outcome of the request made in enableMyLocation.
        if (!status) {
            // Permission was not granted, display error dialog.
            showInfoDialog("Permission not granted for maps");
        } else {
            try {
                // Disable the my location layer if no location permission is held.
                if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    mMap.setMyLocationEnabled(false);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }


    /**
     * Fetches the parking list for the member held in the Configuration singleton. Invalid, null
     * or empty responses change nothing. The first non-empty list builds the picker and the map
     * through initViews. Later lists go to loadParkings, which keeps the selected site by id.
     */
    public void getParkingsFromServer() {
        parkingManager.getParkingsForFencing(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {

                    // The selection is read from the old list before it is replaced, because the
                    // new list holds different objects.
                    if (getParkings() != null) {
                        for (Parking siteParking : getParkings()) {
                            if (siteParking.isSelected()) {
                                selectedParking = siteParking;
                                break;
                            }
                        }
                    }

                    listParkings = (ArrayList<Parking>) response.getResponse();
                    if (listParkings != null && !listParkings.isEmpty()) {
                        // The cached copy lets the next onCreate build the picker before any
                        // network reply.
                        prefHelper.putParkings(listParkings);
                        if (parkingSitesAdapter == null) {
                            // The first list: the picker and the map are set up now.
                            setParkings(listParkings);
                            // An earlier initViews call made with an empty list hid this row, so
                            // it is shown again before initViews rebuilds it.
                            linHorizontalSpaSite.setVisibility(View.VISIBLE);
                            initViews();
                            return;
                        }
                        loadParkings(listParkings, selectedParking);
                    }
                }
            }
        });
    }




    /**
     * Reapplies the earlier selection by id. When a match exists, it is marked and its markers are
     * drawn. When there is no match, no entry is marked and the lot markers stay as they were.
     * With no earlier selection the first site is chosen, and any exception falls back to the
     * first site as well.
     */
    private void loadParkings(ArrayList<Parking> listParkings, Parking selectedParking) {


        // The new list replaces the old one and the adapter is notified; its counts and
        // bindings follow the fragment's list directly.
        setParkings(listParkings);
        if (parkingSitesAdapter != null) {
            parkingSitesAdapter.notifyDataSetChanged();
        }


        try {
            if (selectedParking != null) {
                for (Parking siteParking : listParkings) {
                    if (siteParking.getParkingId() == selectedParking.getParkingId()) {
                        siteParking.setSelected(true);
                        loadMarkers(siteParking);
                        return;
                    }
                }
            } else {
                listParkings.get(0).setSelected(true);
                loadMarkers(listParkings.get(0));
            }
        } catch (Exception e) {
            Utilities.log(e);
            listParkings.get(0).setSelected(true);
            loadMarkers(listParkings.get(0));
        }

    }

    /**
     * Clears every site's flag; getParkings must be non-null here.
     */
    private void unSelectAllParkings() {
        for (Parking parking : getParkings()) {
            parking.setSelected(false);
        }
    }


    /**
     * Rows are drawn from the fragment's parkings field, so every replacement of that list needs
     * notifyDataSetChanged to show up.
     */
    public class ParkingSitesAdapter extends RecyclerView.Adapter<ParkingSitesAdapter.MyViewHolder> {

        public ParkingSitesAdapter(List<Parking> moviesList) {

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtListitem;
            public View viewDivider;

            public MyViewHolder(View view) {
                super(view);
                txtListitem = view.findViewById(R.id.txtListitem);
                viewDivider = view.findViewById(R.id.view);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_button, parent, false);

            return new MyViewHolder(itemView);
        }


        @SuppressWarnings("NullableProblems")
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.txtListitem.setText(getParkings().get(position).getParkingName());
            if (getParkings().get(position).isSelected()) {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.applyPrimaryFontColor(holder.txtListitem);
            } else {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), "#00000000");
                themeManager.setShapeBackgroundColorEditText(holder.txtListitem.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyBackgroundFontColor(holder.txtListitem);
            }
            themeManager.applyDividerColor(holder.viewDivider);
            holder.txtListitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getParkings().get(position).setSelected(true);
                    showSiteBasedMarkers(parkings, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is only created once the list has entries, so parkings is non-null while
            // the adapter is attached.
            return parkings.size();
        }

        public void addParkings(ArrayList<Parking> parkings) {
            if (parkings != null) {
                ParkingInfoMapFragment.this.parkings.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Empties the fragment's list in place, so getParkings returns the same list, now empty.
         */
        public void clearList() {
            if (ParkingInfoMapFragment.this.parkings != null) {
                ParkingInfoMapFragment.this.parkings.clear();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the selection flags when the view is torn down; initViews marks index 0 again if
        // the view is rebuilt.
        unSelectAllParkings();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShuttleLocations(getMember().getMemberId());
                getParkingsFromServer();
            }
        });
        if (getMainActivity().getTitleText() != null) {
            customTopBar.setTitle(getMainActivity().getTitleText());
        }
    }
}
