/*
 * Takes its page choice from the intent and its parameters and theme from AddressApiImpl's static
 * fields, so it must be opened through AddressApiImpl. The POI page combines three parts: a
 * CommonAddressView fed by PoiRepository's store, a list loaded from PoiRpcService, and a
 * MapSearchPoiPage that reports back through onPoiConfirmed. Every successful pick ends in
 * finishWith. The commute page is a column of BaseContainer views that receive this activity's
 * result, back and destroy events. Back first lets containers consume it, then leaves the map for
 * the list, and only then closes the page.
 */
package com.sdk.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.address.bottom.OnAddressRemoveListener;
import com.sdk.address.address.bottom.OnItemActionListener;
import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.address.address.confirm.search.page.MapSearchPoiPage;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.address.address.confirm.search.widget.SearchListLayout;
import com.sdk.address.address.widget.CommonAddressView;
import com.sdk.address.city.CityParam;
import com.sdk.address.commute.container.BaseContainer;
import com.sdk.address.commute.container.CommonAddressContainer;
import com.sdk.address.commute.container.CommuteExplainContainer;
import com.sdk.address.util.AddressConstants;
import com.sdk.address.util.AddressOmegaTracker;
import com.sdk.address.util.MapPoiUtils;
import com.sdk.address.util.NetworkExceptionUtil;
import com.sdk.address.util.PoiConverter;
import com.sdk.address.util.ServerUrls;
import com.sdk.address.util.ToastUtil;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import address.AddressViewStore;
import callback.NetworkCallback;
import host.ContainerHost;
import kotlin.Unit;
import mapelement.SearchMapElementController;
import poi.rpc.MapTimeTracker;
import poi.rpc.PoiRpcService;
import poi.rpc.RpcResultCallback;
import poi.rpc.RpcServiceProvider;
import poistore.PoiRepository;
import sc0.CommonAddressModel;
import wk.CityItem;
import yk.BaseViewHolder;
import yk.CityViewHolder;

/**
 * The address pages, as AddressApiImpl opened them: the POI pick page (the home and company, the
 * recommended addresses and, for a picked one, the map with its confirm card), the commute page
 * (home, company and their backup) or the city list. A confirmed POI is the page's result; on a
 * home (3) or company (4) pick it is saved as that address first.
 */
public class AddressActivity extends FragmentActivity implements ContainerHost.Host, SearchView, OnItemActionListener {

    /**
     * Holds one of the PAGE_ values; a missing extra falls back to PAGE_POI.
     */
    public static final String EXTRA_PAGE = "address_page";
    /**
     * Also keys the AddressViewStore callback that finishWith looks up.
     */
    public static final String EXTRA_REQUEST_CODE = "address_request_code";
    static final int PAGE_POI = 1;
    static final int PAGE_COMMUTE = 2;
    static final int PAGE_CITY = 3;

    /**
     * Only refresh fills this list, so the loops over it do nothing on the POI and city pages.
     */
    private final List<BaseContainer> containers = new ArrayList<>();
    /**
     * Created with the activity, but it gets a map view only in showPoiPage.
     */
    private final Map map = new Map(MapVendor.DIDI);
    private int requestCode;
    /**
     * Containers switch this through setCancelable. While it is false, back is ignored entirely.
     */
    private boolean cancelable = true;
    /**
     * Set only on the POI page and null elsewhere, which onBackPressed checks before tracking a
     * cancel.
     */
    private PoiSelectParam<?, ?> param;
    private PoiRpcService poiService;
    private SearchListLayout listLayout;
    private CommonAddressView commonAddressView;
    /**
     * Null except on the POI page. onBackPressed and onDestroy use that to skip map work.
     */
    private MapSearchPoiPage poiPage;
    /**
     * Registered with PoiRepository's store in showPoiPage and removed in onDestroy. Only
     * onPoisChanged updates the view; the single-address events leave it as it is.
     */
    private final poistore.PoiCallback homeCompanyCallback = new poistore.PoiCallback() {
        @Override
        public void onPoisChanged(RpcPoi home, RpcPoi company) {
            commonAddressView.setHomeAddress(PoiConverter.toCommonPoi(home));
            commonAddressView.setCompanyAddress(PoiConverter.toCommonPoi(company));
        }

        @Override
        public void onHomeChanged(RpcPoi homePoi) {
        }

        @Override
        public void onCompanyChanged(RpcPoi companyPoi) {
        }

        @Override
        public void onHomeCleared() {
        }

        @Override
        public void onCompanyCleared() {
        }

        @Override
        public void onAllCleared() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the intent has no code, and -1 is then the key for the
        // AddressViewStore lookup in finishWith.
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, -1);
        int page = getIntent().getIntExtra(EXTRA_PAGE, PAGE_POI);
        if (page == PAGE_CITY) {
            showCityPage((CityParam) AddressApiImpl.pageParam);
        } else if (page == PAGE_COMMUTE) {
            refresh();
        } else {
            showPoiPage();
        }
        // A missing theme or a zero colour leaves the decor view background unchanged.
        DidiAddressTheme theme = AddressApiImpl.pageTheme;
        if (theme != null && theme.defaultBackgroundColor != 0) {
            getWindow().getDecorView().setBackgroundColor(theme.defaultBackgroundColor);
        }
    }

    private void showPoiPage() {
        // AddressApiImpl stores a PoiSelectParam for the POI page; any other type throws
        // ClassCastException here.
        param = (PoiSelectParam<?, ?>) AddressApiImpl.pageParam;
        setContentView(R.layout.address_poi_page);
        poiService = new RpcServiceProvider(this).createService(PoiRpcService.class, ServerUrls.poiServerUrl);
        commonAddressView = findViewById(R.id.poi_page_common_address);
        commonAddressView.setHostActivity(this);
        commonAddressView.setPoiSelectParam(param);
        commonAddressView.setClickAddressCallback(new CommonAddressView.ClickAddressCallback() {
            @Override
            public void onSelectAddress(RpcCommonPoi commonAddress) {
                // Type 3 is tracked as home and every other type as company.
                if (commonAddress.type == 3) {
                    AddressOmegaTracker.trackToHomeAddress(param, commonAddress);
                } else {
                    AddressOmegaTracker.trackToCompanyAddress(param, commonAddress);
                }
                finishWith(PoiConverter.toRpcPoi(commonAddress));
            }

            @Override
            public void onDeleteAddress(int addressType) {
                // Deleting passes a null poi, so a successful save only tracks the result and the
                // page stays open.
                new CommonAddressModel(AddressActivity.this, false).saveHomeCompany(param, addressType, null, saveCallback(null));
            }
        });
        PoiRepository.PoiStore store = PoiRepository.getInstance(this).poiStore;
        // Fills the view with the stored home and company before listening, so it shows them
        // before the first change arrives.
        homeCompanyCallback.onPoisChanged(store.getHome(), store.getCompany());
        store.addCallback(homeCompanyCallback);
        // A refetch runs only when the caller supplied userInfoCallback.
        if (param.userInfoCallback != null) {
            new CommonAddressModel(this, false).fetchHomeCompany(param, new RpcResultCallback<RpcCommon>() {
                @Override
                public void handleSuccess(RpcCommon common) {
                }

                @Override
                public void handleFailure(IOException e) {
                }
            });
        }
        listLayout = findViewById(R.id.poi_page_list);
        listLayout.setPoiSelectParam(param);
        listLayout.setOnItemSelectedListener(this);
        SearchBottomLayout card = findViewById(R.id.poi_page_card);
        // The map view is attached before MapSearchPoiPage is built around the map.
        map.setMapView(findViewById(R.id.poi_page_map));
        poiPage = new MapSearchPoiPage(map, param, this, card, new SearchMapElementController());
        // The list loads even when an initial POI sends the user straight to the map, so it is
        // ready when they go back.
        loadAddresses();
        RpcPoi initial = poiPage.resolveInitialPoi();
        // A valid initial POI opens the map with it selected under the top-tab key.
        if (initial != null && initial.isBaseInfoValid()) {
            enterMap();
            poiPage.setSelectedPoi(initial, AddressConstants.topTabMapChooseKey);
        }
    }

    private void loadAddresses() {
        // The loading state stays until the reply arrives. The failure path offers a retry that
        // calls this method again.
        listLayout.showLoading();
        poiService.queryRecSugFirst(param, new NetworkCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug recSug) {
                if (MapPoiUtils.isRecSugEmpty(recSug)) {
                    listLayout.showNoResult();
                } else {
                    // Missing track parameters become an empty instance, so the list never
                    // receives null.
                    listLayout.showAddresses(true, recSug.trackParameterForChild != null ? recSug.trackParameterForChild
                            : new RpcRecSug.TrackParameterForChild(), recSug.result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Network failures and other failures get different messages. The retry lambda
                // returns Unit, as the Kotlin function type requires.
                listLayout.showNetworkError(getString(NetworkExceptionUtil.isNetworkException(e)
                        ? R.string.poi_one_address_error_net : R.string.poi_one_address_error_message), () -> {
                    loadAddresses();
                    return Unit.INSTANCE;
                });
            }
        });
    }

    private void enterMap() {
        // The guard keeps repeated calls from hiding the list and entering the page again.
        if (!poiPage.isEntered()) {
            listLayout.setVisibility(View.GONE);
            poiPage.onPageEnter(false);
        }
    }

    @Override
    public void onItemClick(boolean isRec, RpcPoi address, RpcRecSug.TrackParameterForChild track, int position, int subIndex) {
        AddressOmegaTracker.trackRecommendClick(param, position, System.currentTimeMillis(), address);
        // A clone carries the clicked address as its end point, leaving param as the caller passed
        // it.
        PoiSelectParam<?, ?> picked = param.clone();
        picked.endPoiAddressPair = new PoiSelectParam.PoiAddressPair(address);
        enterMap();
        // The entrance key separates recommended clicks from suggestion clicks.
        poiPage.initByEntranceType(picked, isRec ? AddressConstants.recMapChooseKey : AddressConstants.sugMapChooseKey);
    }

    @Override
    public void onItemReport(RpcPoi address) {
        // Reporting a wrong address is not enabled on this page.
    }

    @Override
    public void onItemDelete(RpcPoi address, OnAddressRemoveListener callback) {
        // Removal is left wholly to the listener; with no listener, nothing happens.
        if (callback != null) {
            callback.onAddressRemove(address);
        }
    }

    @Override
    public boolean isCardEnabled() {
        return true;
    }

    @Override
    public boolean isBusy() {
        // The page reports itself busy only while it is finishing.
        return isFinishing();
    }

    @Override
    public void onPoiConfirmed(RpcPoi poi) {
        // For these two types, finishWith runs later from saveCallback(poi), not here. A failed
        // save keeps the page open and shows a toast.
        if (param.addressType == 3 || param.addressType == 4) {
            new CommonAddressModel(this, false).saveHomeCompany(param, param.addressType, poi, saveCallback(poi));
        } else {
            finishWith(poi);
        }
    }

    /** Saves a home or company (or deletes it, poi null); a saved one is the page's result. */
    private RpcResultCallback<HttpResultBase> saveCallback(RpcPoi poi) {
        return new RpcResultCallback<HttpResultBase>() {
            @Override
            public void handleSuccess(HttpResultBase result) {
                // Only a non-null result with errno 0 counts as saved. An errno of 1, for example,
                // shows the error toast and keeps the page open.
                boolean saved = result != null && result.errno == 0;
                AddressOmegaTracker.trackSaveCommonAddressResult(saved);
                if (!saved) {
                    Toast.makeText(AddressActivity.this, R.string.poi_one_address_error_message, Toast.LENGTH_SHORT).show();
                } else if (poi != null) {
                    // A zero resource id skips the success toast, but the page still finishes.
                    if (param.toastTextRes != 0) {
                        ToastUtil.showSuccessToast(AddressActivity.this, getString(param.toastTextRes));
                    }
                    finishWith(poi);
                }
            }

            @Override
            public void handleFailure(IOException e) {
                // A transport failure is tracked as unsaved, and the page stays open.
                AddressOmegaTracker.trackSaveCommonAddressResult(false);
                Toast.makeText(AddressActivity.this, R.string.poi_one_address_error_net, Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void finishWith(RpcPoi poi) {
        // The callback stored under requestCode hears the pick before the activity result is set
        // and the page closes.
        map.poi.PoiCallback callback = AddressViewStore.getInstance().getPoiCallback(requestCode);
        if (callback != null) {
            callback.onPoiClick(poi);
        }
        // Callers read the POI back under RESULT_POI.
        setResult(RESULT_OK, new Intent().putExtra(AddressApiImpl.RESULT_POI, poi));
        finish();
    }

    private void showCityPage(CityParam cityParam) {
        // The city page is built in code: a RecyclerView over a list that starts empty.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        final List<RpcCity> cities = new ArrayList<>();
        list.setAdapter(new RecyclerView.Adapter<CityViewHolder>() {
            @Override
            public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CityViewHolder(ek.ItemAddressBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(CityViewHolder holder, int position) {
                holder.bind(new BaseViewHolder.ItemData(new CityItem(cities.get(position))), position);
            }

            @Override
            public int getItemCount() {
                return cities.size();
            }
        });
        // A null CityParam asks for key id 0. requestCityList answers from its cache when the
        // service fails, so the toast below shows only when no cached list exists.
        new AddressApiImpl().requestCityList(this, cityParam == null ? 0 : cityParam.keyId, true, true, requestCode,
                new RpcResultCallback<ArrayList<RpcCity>>() {
                    @Override
                    public void handleSuccess(ArrayList<RpcCity> result) {
                        // The reply replaces the whole list and redraws every row.
                        cities.clear();
                        cities.addAll(result);
                        list.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailure(IOException e) {
                        Toast.makeText(AddressActivity.this, R.string.poi_one_address_error_net, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void reload() {
        // Recreating rereads the intent and AddressApiImpl.pageParam, and the page is built again
        // from them.
        recreate();
    }

    /** Shows the commute page's containers anew, each with its data loaded again. */
    @Override
    public void refresh() {
        // Old containers release their views before the list is cleared and refilled.
        for (BaseContainer container : containers) {
            container.onDestroyView();
        }
        containers.clear();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Each refresh replaces the whole content view with a new column.
        setContentView(root);
        // The order of adding is the order on screen: common addresses above the explanation.
        containers.add(new CommonAddressContainer(this));
        containers.add(new CommuteExplainContainer(this));
        // The commute page expects an AddressParam here; another type throws ClassCastException.
        AddressParam<?, ?> addressParam = (AddressParam<?, ?>) AddressApiImpl.pageParam;
        for (BaseContainer container : containers) {
            // Both inflate steps run for every container, and each container decides what it adds.
            container.inflateView(getLayoutInflater(), root, addressParam);
            container.inflateExplain(getLayoutInflater(), root, addressParam);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** The caller hears the backup state in the page's result. */
    @Override
    public void setBackupState(BaseContainer container, boolean enabled) {
        // Each call replaces the pending result, so the last state wins: true then false returns
        // false.
        setResult(RESULT_OK, new Intent().putExtra(AddressApiImpl.RESULT_BACKUP, enabled));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every container sees every result, whatever its request code.
        for (BaseContainer container : containers) {
            container.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!cancelable) {
            return;
        }
        for (BaseContainer container : containers) {
            // The first container that consumes back ends the search.
            if (container.onBackPressed()) {
                return;
            }
        }
        // On the map, back returns to the list instead of closing.
        if (poiPage != null && poiPage.isEntered()) {
            poiPage.onPageLeave();
            listLayout.setVisibility(View.VISIBLE);
            return;
        }
        // A cancel is tracked only on the POI page, where param is set.
        if (param != null) {
            AddressOmegaTracker.trackCancelClick(param);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        for (BaseContainer container : containers) {
            container.onDestroyView();
        }
        // This cleanup runs only if the POI page was built. It removes the store listener, reports
        // the map times, then resets them for the next page.
        if (poiPage != null) {
            PoiRepository.getInstance(this).poiStore.removeCallback(homeCompanyCallback);
            MapTimeTracker.getInstance().reportMapTimes();
            MapTimeTracker.getInstance().reset();
        }
        super.onDestroy();
    }
}
