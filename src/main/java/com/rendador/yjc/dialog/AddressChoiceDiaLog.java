/*
 * Bottom-anchored dialog for picking a province, city and county from three linked lists, each
 * filled by the address API. Each level has its own list, adapter, header text and chosen id, and
 * these change together. Picking a province clears both lower levels and requests its cities,
 * picking a city requests its counties, and picking a county reports all three names and ids
 * through ChoiceBack. The Builder writes the starting ids and the callback straight into a new
 * instance before showing it. initData then loads every level whose parent id is set.
 */
package com.rendador.yjc.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.DensityUtil;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.AddessItem;
import com.rendador.yjc.dao.CommonApi;

import java.util.ArrayList;
import java.util.List;

public class AddressChoiceDiaLog extends DialogFragment {
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private ListView lvProvince;
    private ListView lvCity;
    private ListView lvArea;
    private View rootView;

    /**
     * Receives the final pick. Only Builder.show assigns it.
     */
    private ChoiceBack choiceBack;
    /**
     * adapter1 to adapter3 serve the province, city and county lists. Each wraps the matching
     * addesses list, so clearing or refilling that list and calling notifyDataSetChanged updates
     * the screen.
     */
    private ItemAdapter adapter1, adapter2, adapter3;

    /**
     * -1 at any level means nothing is chosen. The Builder passes -1 for all three when
     * setChoiceData was not called.
     */
    private int provinceId;//省份id
    private int cityId;//城市id
    private int areaId;//镇县id

    /**
     * These lists are shared with the adapters by reference. They are cleared and refilled in
     * place and never replaced, because each adapter keeps the list object it was given.
     */
    private List<IAddess> addesses1 = new ArrayList<IAddess>();
    private List<IAddess> addesses2 = new ArrayList<IAddess>();
    private List<IAddess> addesses3 = new ArrayList<IAddess>();

    public AddressChoiceDiaLog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system rebuilds a restored dialog by the empty constructor, without the Builder's
        // selection and callback, so it closes and the user opens the picker again.
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window background is made transparent so the layout's own background shows. The
        // window is then pinned to the bottom at full width, with its height following the
        // content.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        /*** 获取屏幕的宽和高*/
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        /**设置对话框的宽高*/
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so views are looked up and requests are sent only once
        // per instance. Later calls return the same view tree.
        if (rootView == null) {
            // The title feature has to be requested before content is added to the dialog window.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            rootView = inflater.inflate(R.layout.dialog_address_choice, container);
            initView();
            setCancelable(true);
            initData();
        }
        return rootView;
    }

    /**
     * Starts loading from the preset ids. Provinces are always requested, cities when provinceId
     * is 0 or more, and counties when cityId is 0 or more as well. Each adapter gets its chosen id
     * first, so the matching row is drawn in red once its list arrives.
     */
    private void initData() {
        addesses1.clear();
        adapter1.setId(provinceId);
        // The province level is requested with type 0 and parent id 1. type tells the callback
        // which list to fill.
        getAddess(0, 1);

        if (provinceId >= 0) {
            addesses2.clear();
            adapter2.setId(cityId);
            getAddess(1, provinceId);
            adapter2.notifyDataSetChanged();

            addesses3.clear();
            adapter3.setId(areaId);
            if (cityId > -1)
                getAddess(2, cityId);
            adapter3.notifyDataSetChanged();
        }
        adapter1.notifyDataSetChanged();
        // scrollListBy is only available from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lvProvince.scrollListBy(getScrollPosition(addesses1, provinceId));
            lvCity.scrollListBy(getScrollPosition(addesses2, cityId));
        }
    }

    /**
     * Requests the children of parentId. On code "000000" it fills the list chosen by type (0
     * province, 1 city, 2 county), refreshes that adapter and header, and for the first two levels
     * moves the list to the chosen row. Any other code shows the server message. A failed request
     * shows a hint to choose again and leaves the lists as they were.
     */
    private void getAddess(final int type, final int parentId) {
        CommonApi.buildAddessApi(parentId).submit(new RequestBack<ResponseData<List<AddessItem>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<AddessItem>> data) {
                if (data.getCode().equals("000000")) {
                    if (type == 0) {
                        // Clearing before addAll makes a reply replace the rows rather than append
                        // to them, so a second reply for the same level does not duplicate
                        // entries.
                        addesses1.clear();
                        addesses1.addAll(data.getContent());
                        adapter1.notifyDataSetChanged();
                        tvProvince.setText(getIdName(addesses1, provinceId));
                        lvProvince.setSelection(getScrollPosition(addesses1, provinceId));
                    } else if (type == 1) {//请求城市成功
                        // A reply for a parent that no longer matches is dropped, so a late answer
                        // for a province the user has since left cannot overwrite the newer city
                        // list.
                        if (parentId == provinceId) {//请求的省份是当前省份
                            addesses2.clear();
                            addesses2.addAll(data.getContent());
                            adapter2.notifyDataSetChanged();
                            tvCity.setText(getIdName(addesses2, cityId));
                            lvCity.setSelection(getScrollPosition(addesses2, cityId));
                        }

                    } else if (type == 2) {//请求镇县成功
                        if (parentId == cityId) {//请求的城市是当前城市
                            addesses3.clear();
                            addesses3.addAll(data.getContent());
                            adapter3.notifyDataSetChanged();
                            tvArea.setText(getIdName(addesses3, areaId));
                        }

                    }

                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "地址查询失败,请重新选择");
            }
        });
    }

    /**
     * Returns the row to scroll to so that the chosen id shows with four rows above it. Indexes up
     * to 8, and ids not in the list, give 0. Example: a match at index 12 gives 8, at index 9
     * gives 5, and at index 6 gives 0.
     */
    public int getScrollPosition(List<IAddess> addesses, int id) {
        int i = 0;
        boolean found = false;
        for (i = 0; i < addesses.size(); i++) {
            if (addesses.get(i).getId() == id) {
                found = true;
                break;
            }
        }
        int po = 0;
        if (!found) {//没有找到
            i = 0;
        }
        if (i > 8) {
            po = i - 4;
        }
        return po;
    }

    /**
     * Linear search by id. An id not in the list, including any lookup on a list that is still
     * empty, yields the placeholder 请选择, so the header reads as unselected.
     */
    public String getIdName(List<IAddess> addesses, int id) {
        for (IAddess addess : addesses) {
            if (addess.getId() == id) {
                return addess.getName();
            }
        }
        return "请选择";
    }

    /**
     * Must run before initData, which uses the adapters created here.
     */
    private void initView() {
        tvProvince = rootView.findViewById(R.id.tv_province);
        tvCity = rootView.findViewById(R.id.tv_ctiy);
        tvArea = rootView.findViewById(R.id.tv_area);
        lvProvince = rootView.findViewById(R.id.lv_province);
        lvCity = rootView.findViewById(R.id.lv_ctiy);
        lvArea = rootView.findViewById(R.id.lv_area);

        adapter1 = new ItemAdapter(getContext(), addesses1);
        adapter2 = new ItemAdapter(getContext(), addesses2);
        adapter3 = new ItemAdapter(getContext(), addesses3);
        lvProvince.setAdapter(adapter1);
        lvCity.setAdapter(adapter2);
        lvArea.setAdapter(adapter3);
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a province resets the city and county ids to -1 and empties both lower
                // lists before the city request. This keeps the highlight and headers from showing
                // a choice left over from the previous province.
                IAddess i = addesses1.get(position);
                provinceId = i.getId();
                tvProvince.setText(getIdName(addesses1, provinceId));
                adapter1.setId(provinceId);
                adapter1.notifyDataSetChanged();

                tvCity.setText("请选择");
                cityId = -1;
                areaId = -1;
                addesses2.clear();
                adapter2.setId(-1);
                getAddess(1, provinceId);
                adapter2.notifyDataSetChanged();

                // The county header is blanked rather than given the placeholder, because no city
                // is chosen yet.
                tvArea.setText("");
                addesses3.clear();
                adapter3.setId(-1);

                adapter3.notifyDataSetChanged();
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a city empties the county list and its highlight, then requests that
                // city's counties. areaId keeps its old value until a county is tapped.
                IAddess i = addesses2.get(position);
                cityId = i.getId();
                tvCity.setText(getIdName(addesses2, cityId));
                adapter2.setId(cityId);
                adapter2.notifyDataSetChanged();

                tvArea.setText("请选择");
                addesses3.clear();
                adapter3.setId(-1);
                getAddess(2, cityId);
                adapter3.notifyDataSetChanged();

            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The county header takes the tapped name directly, and the three header texts are
                // what the callback receives as names. The pick is reported and the dialog closed
                // only when a callback is set.
                IAddess i = addesses3.get(position);
                areaId = i.getId();
                tvArea.setText(i.getName());
                if (choiceBack != null) {
                    choiceBack.onChoice(tvProvince.getText().toString(), tvCity.getText().toString(), tvArea.getText().toString(), provinceId, cityId, areaId);
                    dismiss();
                }
            }
        });


    }

    /**
     * Draws each entry as a centred TextView. The entry whose id equals this adapter's id is red
     * and all others are dark grey, so id -1 highlights no row unless an entry carries -1.
     */
    class ItemAdapter extends BaseAdapter {

        private Context context;
        private List<IAddess> addesses;
        private int id = -1;

        public ItemAdapter(Context context, List<IAddess> addesses) {
            this.context = context;
            this.id = -1;
            this.addesses = addesses;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int getCount() {
            return addesses.size();
        }

        @Override
        public Object getItem(int position) {
            return addesses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions, not address ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because this adapter only ever creates TextViews, so any recycled
            // view it receives is one of them.
            TextView child = (TextView) convertView;
            if (convertView == null) {
                child = new TextView(context);
                // Row height is 28dp converted to pixels for the screen density. The text size of
                // 13 is in sp.
                child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 28)));
                child.setGravity(Gravity.CENTER);
                child.setTextSize(13);
            }
            IAddess i = addesses.get(position);
            child.setText(i.getName());
            if (i.getId() == id) {
                child.setTextColor(Color.parseColor("#cc0000"));
            } else {
                child.setTextColor(Color.parseColor("#454545"));
            }
            return child;
        }
    }

    /**
     * Collects the preset ids, each -1 by default meaning nothing chosen, and creates the dialog
     * in show.
     */
    public static class Builder {
        private List<IAddess> cties;
        private int cProvinces = -1;
        private int cCtiy = -1;
        private int cArea = -1;

        public Builder(List<IAddess> cties) {
            this.cties = cties;
        }

        public Builder setChoiceData(int provinceId, int cityId, int areaId) {
            this.cProvinces = provinceId;
            this.cCtiy = cityId;
            this.cArea = areaId;
            return this;
        }

        /**
         * The ids and the callback go straight into the new instance's fields, which is the only
         * way they reach it. The string is the fragment tag.
         */
        public void show(FragmentManager manager, ChoiceBack choiceBack) {
            AddressChoiceDiaLog addressChoiceDiaLog = new AddressChoiceDiaLog();
            addressChoiceDiaLog.provinceId = cProvinces;
            addressChoiceDiaLog.cityId = cCtiy;
            addressChoiceDiaLog.areaId = cArea;
            addressChoiceDiaLog.choiceBack = choiceBack;
            addressChoiceDiaLog.show(manager, "地址选择对话框");
        }
    }

    /**
     * Called once, with the three header texts followed by the province, city and county ids.
     */
    public interface ChoiceBack {
        void onChoice(String province, String city, String area, int pId, int cId, int aId);
    }

    /**
     * Common view of an address entry. AddessItem objects from the API are added to these lists,
     * so they expose id and name through this interface.
     */
    public interface IAddess {
        int getId();

        String getName();
    }

}
