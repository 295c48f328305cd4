/*
 * Lets the user pick a country calling code and returns it to the caller as the "KEY_NATION_CODE"
 * result. initData parses the raw "country" resource, a JSON array of groups, each with a "key"
 * and a "data" array of countryName/phoneCode objects. It flattens these into one list in which
 * each group's header row is followed by that group's countries. letterPositions maps each group
 * key to its header's index, and the side bar's letter callback uses it to jump through the list.
 * The adapter renders headers and countries as two view types over that same list.
 */
package com.milara.bmfclubapp.ui.mobile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.widget.SideBar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NationSelectionActivity extends BaseActivity implements SideBar.OnLetterChangedListener {

    /**
     * One row of the flat list. Header rows carry only the group key, with countryName and
     * phoneCode null.
     */
    protected class CountryItem {
        String key;
        String countryName;
        String phoneCode;
        boolean isHeader;

        public CountryItem(String key, String countryName, String phoneCode, boolean isHeader) {
            this.key = key;
            this.countryName = countryName;
            this.phoneCode = phoneCode;
            this.isHeader = isHeader;
        }
    }

    private List<CountryItem> countries;
    private HashMap<String, Integer> letterPositions;

    @Override
    public void onLetterChanged(int selectedIndex, String letter) {
        // The star entry jumps to the top, and a letter with no group in the data is ignored.
        // scrollToPositionWithOffset with offset 0 puts the header at the top edge rather than
        // just making it visible.
        if (letter.equals("☆")) {
            recyclerView.scrollToPosition(0);
        } else {
            if (letterPositions.containsKey(letter)){
                Integer position = letterPositions.get(letter);
                recyclerView.scrollToPosition(position);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    private class CountryViewHolder extends RecyclerView.ViewHolder {

        public CountryViewHolder(View itemView) {
            super(itemView);
        }

    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    private class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Returns zero while initData has not filled the list, or if it failed before creating
            // it.
            if (countries == null) return 0;

            return countries.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a header and 1 a country. onCreateViewHolder and onBindViewHolder rely on
            // the same numbers to pick the layout and cast the holder.
            CountryItem country = countries.get(position);
            if (country.isHeader) {
                return 0;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CountryItem country = countries.get(position);

            if (holder.getItemViewType() == 0) {
                HeaderViewHolder holder2 = (HeaderViewHolder) holder;
                TextView headerText = holder2.itemView.findViewById(R.id.tv_header);
                headerText.setText(country.key);
            } else {
                CountryViewHolder countryViewHolder = (CountryViewHolder) holder;

                final String phoneCode = country.phoneCode;

                TextView nationText = countryViewHolder.itemView.findViewById(R.id.tv_nation);
                TextView codeText = countryViewHolder.itemView.findViewById(R.id.tv_phone_code);

                nationText.setText(country.countryName);

                codeText.setText(country.phoneCode);

                // The listener captures this row's phoneCode, which already has its "+" prefix.
                // The activity's own starting intent carries the result back, and then the screen
                // closes.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        intent.putExtra("KEY_NATION_CODE", phoneCode);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == 0) {
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nation_header_item, parent, false);
                return new HeaderViewHolder(headerView);
            } else {
                View countryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nation_country_item, parent, false);
                return new CountryViewHolder(countryView);
            }

        }
    }

    @Override
    public void initData() {

        try {
            InputStream inputStream = getResources().openRawResource(R.raw.country);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line is read, so the whole JSON array must sit on one line of the
            // resource.
            String line = reader.readLine();
            countries = new ArrayList<>();
            letterPositions = new HashMap<>();

            JSONArray jsonArray = new JSONArray(line);
            int jsonLength = jsonArray.length();

            for (int i = 0; i < jsonLength; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String key = jsonObject.getString("key");
                JSONArray data = jsonObject.getJSONArray("data");

                countries.add(new CountryItem(key, null, null, true)); // 添加头部
                // Records the header's index right after adding it. For example, group "A" with
                // two countries followed by group "B" gives A at 0 and B at 3.
                letterPositions.put(key, countries.size() - 1);

                int length = data.length();
                for (int j = 0; j < length; j++) {
                    JSONObject country = data.getJSONObject(j);
                    // Stored codes gain a leading "+", so "86" becomes "+86", the same form
                    // MobileBindActivity compares against.
                    countries.add(new CountryItem(key, country.getString("countryName"), "+" + country.getString("phoneCode"), false));
                }

            }

            CountryAdapter adapter = new CountryAdapter();
            // The adapter is attached only after parsing finishes. If any exception is thrown
            // first, the catch prints it and the list is left without an adapter.
            recyclerView.setAdapter(adapter);

            sideBar.setType(1);
            // The side bar gets a copy of SideBar.LETTERS, so changes to its list leave the shared
            // array untouched.
            sideBar.setLetters(Arrays.asList(SideBar.LETTERS.clone()));
            sideBar.setOnLetterChangedListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private RecyclerView recyclerView;
    private SideBar sideBar;

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        sideBar = findViewById(R.id.side_bar);
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nation_selection;
    }
}
