/*
 * Shows a text screen in the app's current theme, with a search field in the action bar that
 * collapses to an icon. setTheme must run before super.onCreate and setContentView, or the theme
 * would not apply. onCreateOptionsMenu picks the search icon according to whether that theme is
 * light.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.slidingmenu.lib.R;

public class SearchViews extends SherlockActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean isLight;

        // Only Theme_Sherlock_Light counts as light here; any other theme gets the default search
        // icon.
        isLight = MainActivity.THEME == R.style.Theme_Sherlock_Light;
        // Uses the action bar's themed context so the search view matches the bar rather than the
        // activity.
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setQueryHint("Search for countries\u2026");
        menu.add("Search")
                .setIcon(
                        isLight ? com.rennelia.snowforecast.R.drawable.ic_search_inverse : R.drawable.abs__ic_search)
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(MainActivity.THEME);
        super.onCreate(savedInstanceState);
        setContentView(com.rennelia.snowforecast.R.layout.text);
        ((TextView) findViewById(R.id.text)).setText(com.rennelia.snowforecast.R.string.search_views_content);
    }
}
