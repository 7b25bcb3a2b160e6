/*
 * Sets up an activity whose behind view is a sliding menu listing five fixed section names.
 * onCreate installs the menu layout before createSlidingMenu looks up its list, fills the list and
 * attaches this activity as the click listener. It then sets the menu's shadow, offset and scroll
 * scale.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rennelia.snowforecast.R;
import com.slidingmenu.lib.app.SlidingListActivity;

public class ResortsActivity extends SlidingListActivity implements AdapterView.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before createSlidingMenu, because the list that method looks up belongs to
        // this layout.
        setBehindContentView(R.layout.menu);
        createSlidingMenu();
    }

    private void createSlidingMenu() {
        // The array order sets the positions onItemClick receives: Favourites is 0 and About is 4.
        String[] listItems = {"Favourites", "Resorts", "Countries", "Settings", "About"};
        ListView myList = (ListView) findViewById(R.id.myList);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems);
        // set the ArrayAdapter to the ListView
        myList.setAdapter(adapter);

        // set onClick behavior
        myList.setOnItemClickListener(this);

        // customize the SlidingMenu
        getSlidingMenu().setShadowWidthRes(com.slidingmenu.lib.R.dimen.abs__dropdownitem_icon_width);
        getSlidingMenu().setShadowDrawable(com.slidingmenu.lib.R.drawable.defaultshadow);
        getSlidingMenu().setBehindOffsetRes(com.slidingmenu.lib.R.dimen.menu_right_space);
        // A scale of 0.25 moves the behind view at a quarter of the content's speed as the menu
        // opens.
        getSlidingMenu().setBehindScrollScale(0.25f);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
