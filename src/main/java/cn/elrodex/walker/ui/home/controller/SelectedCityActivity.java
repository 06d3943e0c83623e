/*
 * Lets the user pick a city, either the located one or any city from a list sorted by pinyin with
 * a letter side bar. The presenter loads the city list and the current location. citySuccess
 * flattens the groups into sortable models, builds the side-bar index and attaches the adapter,
 * while locationSuccess fills the header row. Typing in the search box refilters the list on every
 * change. Every pick writes the location type to mConfig, sets result 888 and finishes.
 */
package cn.elrodex.walker.ui.home.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.CityBean;
import cn.elrodex.walker.model.CitySortModel;
import cn.elrodex.walker.ui.home.adapter.SortAdapter;
import cn.elrodex.walker.ui.home.persenter.SelectedCityPresenter;
import cn.elrodex.walker.ui.home.view.ISelectedCityView;
import cn.elrodex.walker.utils.PinyinComparator;
import cn.elrodex.walker.utils.PinyinUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.SideBar;
import cn.elrodex.walker.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedCityActivity extends BaseMVPActivity<ISelectedCityView, SelectedCityPresenter>
        implements ISelectedCityView, View.OnClickListener, SortAdapter.CitySelectedListener {

    private EditText mEtCityName;
    private TextView currentCity;
    /**
     * Located city name with any trailing "市" removed. onCitySelected compares list picks against
     * it.
     */
    private String currentCityName;
    private SortAdapter adapter;
    private ListView sortListView;

    private SideBar sideBar;
    /**
     * TextView handed to the side bar in initDatas.
     */
    private TextView dialog;
    /**
     * Full city list. The adapter starts on this same list object, and an empty filter passes it
     * back unchanged.
     */
    private List<CitySortModel> sourceDateList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_city);
        initViews();
    }

    private void initViews() {
        new TitleView(this, "搜索城市").showBackButton();

        mEtCityName = (EditText) findViewById(R.id.et_search);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);

        sourceDateList = new ArrayList<>();
        // Created over the still-empty list. It is attached to the ListView only in citySuccess,
        // once data exists.
        adapter = new SortAdapter(this, sourceDateList);
        initDatas();
        initEvents();
        // The header is added before setAdapter runs in citySuccess. Building it also sets
        // currentCity, which locationSuccess writes to, so this must come before the location
        // request below.
        sortListView.addHeaderView(initHeadView());

        appPresenter.loadCity(this);
        appPresenter.loadLocation(this);
        // Hidden until the city list arrives; citySuccess shows it again.
        sideBar.setVisibility(View.GONE);
    }

    private void initEvents() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means no city starts with that letter, and the list is left where it is. The
                // header row comes first in the list view, so it is added to the adapter position.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                }
            }
        });

        mEtCityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke, including deletions back to empty text.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initDatas() {
        sideBar.setTextView(dialog);
    }

    private void filterData(String filterStr) {

        List<CitySortModel> mSortList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // Empty text shows the full list, sorted and passed to the adapter as it is.
            mSortList = sourceDateList;
        } else {
            mSortList.clear();
            for (CitySortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // A city matches when its name contains the text, ignoring case, or when the
                // pinyin of its name starts with the text, also ignoring case.
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || PinyinUtils.getPingYin(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    mSortList.add(sortModel);
                }
            }
        }

        // Every filtered result is re-sorted with the same comparator used for the full list.
        Collections.sort(mSortList, new PinyinComparator());
        adapter.updateListView(mSortList);
    }

    @Override
    protected SelectedCityPresenter createPresenter() {
        return new SelectedCityPresenter();
    }

    @Override
    public void citySuccess(CityBean bean) {
        sideBar.setVisibility(View.VISIBLE);
        ArrayList<String> indexString = new ArrayList<>();
        // Walks every group and every city in it, turning each city into one sortable model.
        for (int i = 0; i < bean.getAllCitys().size(); i++) {
            for (int j = 0; j < bean.getAllCitys().get(i).getCitys().size(); j++) {
                CitySortModel sortModel = new CitySortModel();
                sortModel.setName(bean.getAllCitys().get(i).getCitys().get(j).getName());
                String pinyin = PinyinUtils.getPingYin(bean.getAllCitys().get(i).getCitys().get(j).getTag());
                String sortString = pinyin;
                // Only a result that is exactly one uppercase letter A–Z becomes the sort letter
                // and an index entry. Any other result leaves the city without a sort letter and
                // out of the index, but the city is still listed.
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                    // Each letter is indexed only once, however many cities share it.
                    if (!indexString.contains(sortString))
                        indexString.add(sortString);
                }
                sourceDateList.add(sortModel);
            }
        }

        // 根据a-z进行排序
        Collections.sort(indexString);
        sideBar.setIndexText(indexString);
        Collections.sort(sourceDateList, new PinyinComparator());
        adapter.setOnCitySelectedListener(this);

        // The list is attached only here, so it shows nothing but the header until the cities
        // load.
        sortListView.setAdapter(adapter);
    }

    @Override
    public void cityFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void locationSuccess(String city, double latitude, double longitude) {
        // Drops one trailing "市", so "上海市" becomes "上海". This lets it match the list names
        // compared in onCitySelected.
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        currentCityName = city;
        currentCity.setText(city);
        // The located city becomes tappable only after a successful location.
        currentCity.setOnClickListener(this);
    }

    @Override
    public void locationFailed(String msg) {
        // On failure the header shows the error text and no click listener is added.
        currentCity.setText("定位失败，请稍后重试");
    }

    private View initHeadView() {
        // Inflated without a parent; the ListView attaches it as a header.
        View headView = getLayoutInflater().inflate(R.layout.select_city_headview, null);

        headView.findViewById(R.id.selected_city_auto_total_view).setOnClickListener(this);
        currentCity = (TextView)headView.findViewById(R.id.selected_city_current_city);
        return headView;
    }

    @Override
    public void onClick(View v) {
        // Both header views choose automatic location with an empty city name, then close the
        // screen with result 888.
        switch (v.getId()) {
            case R.id.selected_city_auto_total_view:
                this.mConfig.setLocationType(true, "");
                setResult(888);
                finish();
                break;
            case R.id.selected_city_current_city:
                this.mConfig.setLocationType(true, "");
                setResult(888);
                finish();
                break;
        }
    }

    @Override
    public void onCitySelected(String city) {
        // Concatenating with "" gives "null" for a null city, which keeps equals from throwing.
        // Picking the located city from the list counts as automatic location, and any other city
        // is stored as a manual choice.
        if (("" + city).equals(currentCityName)) {
            this.mConfig.setLocationType(true, "");
        } else {
            this.mConfig.setLocationType(false, city + "");
        }
        setResult(888);
        finish();
    }
}
