/*
 * A search screen for orchestra news. A typed query or a tapped history chip adds a results
 * fragment tagged with the query. While results show, the same button removes that fragment
 * instead. currentQuery ties these steps together: when it is empty no results are showing, and
 * otherwise it is the tag used to find the fragment. Past typed queries are kept as a string set
 * in preferences under one key and shown as chips in a flexbox. New ones go to the front and
 * duplicates are skipped. The delete button clears the chips and the stored set together.
 */
package com.milara.bmfclubapp.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayout;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.KeyboardHelper;

import app.network.PreferenceHelper;

import java.util.HashSet;
import java.util.Set;

public class OrchestraNewsSearchActivity extends BaseActivity implements View.OnClickListener {

  EditText searchInput;
  TextView searchButton;
  ImageButton clearButton;
  FlexboxLayout historyContainer;

  /**
   * Null or empty while no results are showing; otherwise the query and the tag of the results
   * fragment now added.
   */
  private String currentQuery;
  /**
   * A changeable copy of the stored history. It is null after the history is cleared, until the
   * next save makes a new set.
   */
  private Set<String> historySet;

  @Override public void initData() {
    loadSearchHistory();
  }

  @Override public void initView() {
    toolbar.setTitle("");
    searchInput = findViewById(R.id.input);
    KeyboardHelper.showKeyboardDelayed(searchInput, true);
    // This view is the search or cancel button: performSearch uses it, and its text and colour
    // change in showSearchResults and clearSearch.
    searchButton = findViewById(R.id.btn_cancel);
    clearButton = findViewById(R.id.btn_del);
    historyContainer = findViewById(R.id.flex);
    clearButton.setOnClickListener(this);
    searchButton.setOnClickListener(this);
    // Only the keyboard's search action is handled; returning false leaves any other action to the
    // default handling.
    searchInput.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        // Removes any results that are showing before searching, so the search action always
        // starts a new search, for the word typed, and never acts as cancel.
        String typed = searchInput.getText().toString();
        clearSearch();
        searchInput.setText(typed);
        performSearch();
        return true;
      }
      return false;
    });
  }

  /**
   * Sizes are given in dp and changed to pixels: 10 dp left and right padding, 2 dp top and bottom
   * padding, 8 dp side margins and a 16 dp top margin. Tapping the chip searches for its text.
   */
  private TextView createHistoryChip(String text) {
    TextView chip = new TextView(this);
    chip.setGravity(Gravity.CENTER);
    chip.setText(text);
    chip.setTextSize(12f);
    chip.setTextColor(getResources().getColor(R.color.tabTextNormal));
    chip.setBackgroundResource(R.drawable.shape_chip_background);
    chip.setOnClickListener(v -> onHistoryChipClick(text, v));
    int horizontalPadding = DensityUtils.dp2px(this, 10);
    int verticalPadding = DensityUtils.dp2px(this, 2);
    ViewCompat.setPaddingRelative(chip, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

    // FlexboxLayout params are used so they match the chip's flexbox parent.
    ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int margin = DensityUtils.dp2px(this, 8);
    layoutParams.setMargins(margin, DensityUtils.dp2px(this, 16), margin, 0);
    chip.setLayoutParams(layoutParams);
    return chip;
  }

  private void clearSearch() {
    // If no fragment carries the current query as its tag, the method returns early and leaves the
    // input, the button and currentQuery unchanged.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentQuery);
    if (fragment == null) {
      return;
    }
    searchInput.setText("");
    searchButton.setText("搜索");
    searchButton.setTextColor(getResources().getColor(R.color.bgGray));
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.remove(fragment);
    transaction.commit();
    // Reset to empty so the next press of the button runs a search again instead of cancelling.
    currentQuery = "";
    KeyboardHelper.showKeyboardDelayed(searchInput, true);
  }

  private void loadSearchHistory() {
    // Stored sets have no fixed order, so chips may not appear in the order they were saved.
    // A copy: the set SharedPreferences returns must not be changed.
    historySet = new HashSet<>(PreferenceHelper.getStringSet("search_orchestra_history", new HashSet<>()));
    // Chips are added at the end in the set's iteration order, after any views already in the
    // container.
    if (!historySet.isEmpty()) {
      for (String text : historySet) {
        historyContainer.addView(createHistoryChip(text));
      }
    }
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_del) {
      historyContainer.removeAllViews();
      // The history set is dropped, and saveSearchHistory makes a new one for the next query.
      historySet = null;
      PreferenceHelper.putStringSet("search_orchestra_history", null);
    } else if (id == R.id.btn_cancel) {
      performSearch();
    }
  }

  private void onHistoryChipClick(String text, View view) {
    // Removes results already showing but does not save the text to history again; a new fragment
    // is added with this query as its tag.
    clearSearch();
    showSearchResults(text);
  }

  // The button searches when no results are shown and cancels otherwise
  private void performSearch() {
    // An empty currentQuery means the button searches. The input is trimmed, so "  trio " searches
    // for "trio", while blank input only shows a toast.
    if (TextUtils.isEmpty(currentQuery)) {
      String query = searchInput.getText().toString().trim();
      if (TextUtils.isEmpty(query)) {
        showToast("请输入搜索内容");
      } else {
        showSearchResults(query);
        // Only searches run from here are saved; a chip tap runs through showSearchResults
        // directly and does not save again.
        saveSearchHistory(query);
      }
    } else {
      clearSearch();
    }
  }

  private void saveSearchHistory(String query) {
    if (historySet == null) {
      historySet = new HashSet<>();
    }
    // A repeated query is neither added again nor moved to the front.
    if (historySet.contains(query)) {
      return;
    }
    // Index 0 puts the newest chip first for this session.
    historyContainer.addView(createHistoryChip(query), 0);
    historySet.add(query);
    // The whole set is written back on each new query.
    PreferenceHelper.putStringSet("search_orchestra_history", historySet);
  }

  private void showSearchResults(String query) {
    // Putting the query into the input keeps the field matching the results shown, including after
    // a chip tap.
    searchInput.setText(query);
    searchButton.setText("取消");
    searchButton.setTextColor(getResources().getColor(R.color.bgWhiteSecond));
    currentQuery = query;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The fragment is added rather than replaced, with the query as its tag, so that clearSearch
    // can find it again and remove it.
    transaction.add(R.id.fragment, OrchestraSearchNewsListFragment.newInstance(query), currentQuery);
    transaction.commit();
    KeyboardHelper.hideKeyboard(searchInput);
  }

  public int getTitleRes() {
    return 0;
  }

  @Override public BaseViewModel createViewModel() {
    return null;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_orchestra_news_search;
  }
}
