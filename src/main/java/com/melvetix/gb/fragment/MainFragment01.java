/*
 * Builds one of several screens chosen by the "select" argument: a tabbed pager for content,
 * community or shop whose tabs come from a server menu list fetched with Volley, a search screen,
 * a message box that lists stored push messages from a local SQLite table, or a member page filled
 * by a Retrofit call, with a login prompt for guests. The SQLite handle, the message adapter, the
 * database callback and the two message containers are static. That lets the static r_c and count
 * refresh the list and the unread badge from elsewhere once a message box has been built. onPause
 * sets p_check, so later onResume calls reload the profile.
 */
package com.melvetix.gb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.Repo.SomansaRepo;
import com.melvetix.gb.api.ApiService;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.msgbox.BookDatabase;
import com.melvetix.gb.msgbox.BookInfo;
import com.melvetix.gb.msgbox.BookItemView;
import com.melvetix.gb.msgbox.OnDatabaseCallback;
import com.melvetix.gb.open_target.ShopPayWebView;
import com.melvetix.gb.open_target.target_control;
import com.melvetix.gb.user.CLoginActivity;
import com.melvetix.gb.user.Profile_modifyActivity;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.GsonConverterFactory;
import retrofit2.Retrofit;

/**
 * Each instance runs exactly one init method, chosen in onCreateView, so the view fields that
 * belong to the other screens stay null. Methods such as parseJson, parseJson_comm, getMemberInfo
 * and getMemberInfoShop assume that the matching init has already assigned the views they write
 * to.
 */
public class MainFragment01 extends Fragment {

    public MainFragment01 mContext;

    private View rootView;
    private DrawerLayout mDrawerLayout;
    /**
     * Helper for msg.db. Each onCreateView replaces it, and init03 replaces it again, so it always
     * belongs to the most recent opening of the database.
     */
    private DatabaseHelper dbHelper;
    /**
     * Static, so it is shared by every instance and by the static count. Each new view closes the
     * handle left by an earlier instance before opening its own, so the field holds one open
     * connection at a time.
     */
    private static SQLiteDatabase db;
    public DesignDemoPagerAdapter2 adapter_search;
    /**
     * File name passed to DatabaseHelper. MSG_DB_INFO below names the single table that every SQL
     * statement here reads or writes.
     */
    public static String DATABASE_NAME = "msg.db";
    private RelativeLayout frame;
    /**
     * Table name concatenated into each SQL string in DatabaseHelper, count, updateRecord,
     * updateRecordReset and updateRecordDel.
     */
    public static String MSG_DB_INFO = "MSG_DB";

    /**
     * False until the first onPause. onResume refetches the member profile only when this is true,
     * so the first resume after creation relies on the fetch already started by init_mypage.
     * Nothing resets it, so every resume after the first pause refetches.
     */
    boolean p_check = false;
    boolean firstDragFlag = true;
    boolean dragFlag = false;
    float startYPosition = 0;
    boolean scrolled = true;

    /**
     * Instance method, so an existing fragment is needed to call it. It returns a new fragment
     * whose argument bundle holds the given index under the key "index".
     */
    public MainFragment01 newInstance(int index)
    {
        MainFragment01 fragment = new MainFragment01();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    private List<String> networkImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Closes the static connection opened by an earlier instance before replacing it. Without
        // this step each new view would leave the previous handle open while the field moved on to
        // the new one.
        if (db != null) db.close();
        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getWritableDatabase();
        View rootView;
        // The "select" string picks both the layout and the init method: "0" content menus, "4"
        // community menus, "5" shop menus, "1" search, "2" message box and "3" member page. Any
        // other value inflates a bare layout and runs no init. The argument must be present,
        // because equals is called on it directly.
        if( getArguments().getString("select").equals("0") )
        {
            rootView = inflater.inflate(R.layout.activity_main_seg, container, false);
            init01(rootView);
        }
        else if( getArguments().getString("select").equals("4") )
        {
            rootView = inflater.inflate(R.layout.activity_main_seg, container, false);
            init_community(rootView);
        }
        else if( getArguments().getString("select").equals("5") )
        {
            rootView = inflater.inflate(R.layout.activity_main_seg, container, false);
            init_shop(rootView);
        }
        else if( getArguments().getString("select").equals("1") )
        {
            rootView = inflater.inflate(R.layout.search, container, false);
            init02(rootView);
        }
        else if( getArguments().getString("select").equals("2") )
        {
            rootView = inflater.inflate(R.layout.msgbox, container, false);
            init03(rootView);
        }
        else if( getArguments().getString("select").equals("3") )
        {
            MainActivity.type_check();
            String ID =  M.getMB_ID(getActivity());
            // With guest scrap mode "on" the member page is shown to anyone. Otherwise the stored
            // member ID must be non-empty, must not be "NULL" or "null", and must not contain
            // "GUEST", or the login prompt from init05 is shown. Example: ID "GUEST_7" with guest
            // mode off shows the login prompt, while "kim01" shows the member page.
            if( M.getGuestMode_scrap(getActivity()).equals("on"))
            {
                rootView = inflater.inflate(R.layout.activity_mypage, container, false);
                init_mypage(rootView);
            }
            else if(!ID.equals("")&&!ID.equals("NULL")&&!ID.equals("null")&&!ID.contains("GUEST"))
            {
                rootView = inflater.inflate(R.layout.activity_mypage, container, false);
                init_mypage(rootView);
            }
            else
            {
                rootView = inflater.inflate(R.layout.activity_request_login, container, false);
                init05(rootView);
            }
        }
        else
        {
            rootView = inflater.inflate(R.layout.activity_mainfragment, container, false);
        }
        return rootView;
    }

    public DesignDemoPagerAdapter adapter_mypage;
    /**
     * Number of content menus from the last parseJson. The posted mTabLayout_config reads it later
     * to choose tab visibility and tab mode.
     */
    private int menu_count_int;
    private ExpectAnim expectAnimMovemsg;

    private Intent mIntent;

    /**
     * Decelerating curve shared by the slide-in animation of the member page tab strip.
     */
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    private ViewPager viewPager, viewPager_comm, viewPager_shop;
    private TabLayout allTabs, allTabsComm, allTabsShop;
    private ViewPager mypage_viewpager;
    ListView listView;
    /**
     * Static so that the static r_c can reload the message list. It holds whatever the latest
     * init03 created and is null before any message box has been built.
     */
    static BookAdapter adapter2;
    /**
     * The host activity, cast in init03. selectAll on it supplies every list reload in this class.
     */
    static OnDatabaseCallback callback;
    private static BookDatabase database;
    private String s_menu_int;

    public static final String TAG = "MSGDatabase";

    public static int DATABASE_VERSION = 1;

    private MainMenuAdapter adapter;

    private ImageView profile_img, profile_img_shop;

    private Button modify_btn;

    private TextView nick_name, nick_name_shop;
    private TextView profile_memo, profile_memo_shop;
    private TextView point;
    private TextView wishcnt;
    private TextView cartcnt;
    private LinearLayout more_info;
    private TextView work;
    private LinearLayout work_linear;
    private LinearLayout point_linear, cart_linear, wish_linear, coupon_linear, delivery_linear, contact_linear, contact_linear_ori, notice_linear, share_app;

    private String domain;

    private TextView count_posts_int, rank, mp_level_title, followed_int;

    private String search_t;

    /**
     * Message list container and empty-state view. init03, the delete action and r_c keep exactly
     * one of the two visible: no_msg when the adapter has no rows, list_msg otherwise.
     */
    private static RelativeLayout list_msg;
    private static LinearLayout no_msg;

    /**
     * Rebuilt from M.getDomain before each profile fetch. getMemberInfo and getMemberInfoShop use
     * apiService, so it must be assigned before either one runs.
     */
    Retrofit retrofit;
    ApiService apiService;
    SomansaRepo somansarepo;

    /**
     * Menu counts stored by parseJson_comm and parseJson_shop, then read by the matching posted
     * Runnables to set tab visibility and tab mode.
     */
    private int getMenu_count_int_comm, getMenu_count_int_shop;
    private MainMenuAdapterComm adapter_comm;
    private MainMenuAdapterShop adapter_shop;

    /**
     * Sets up the content menu pager. The menu request is queued first, but its response is
     * handled later, after this method has returned. By then the adapter and the tab strip
     * assigned below exist for parseJson to fill.
     */
    private void init01(View view)
    {
        frame = (RelativeLayout) view.findViewById(R.id.frame);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager_seg);
        // The getMenuInfo command is appended to the stored app URL, and the result is passed
        // through M.parseURL before the request is sent.
        String url = M.parseURL(M.getProfile_app_url(getActivity())+ "api.php?cmd=getMenuInfo", getActivity());
        newRequest(url);
        adapter = new MainMenuAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.setPager(viewPager);
        // Keeps one page on each side of the current one alive, so a neighbouring menu page is not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        allTabs = (TabLayout) view.findViewById(R.id.tablayout);

        // The colours come from stored strings. Color.parseColor throws IllegalArgumentException
        // for text it cannot read, which would stop this view from being built.
        int Tabcolor = Color.parseColor(M.getProfile_tabcolor(getActivity()));
        int tab_text_normal = Color.parseColor(M.getProfile_tab_text_normal(getActivity()));
        int tab_text_selected = Color.parseColor(M.getProfile_tab_text_selected(getActivity()));
        int tab_indicator_color = Color.parseColor(M.getProfile_indicator_color(getActivity()));
        // Parsed to the integer 10 and applied as the indicator height in pixels.
        String indicatorHeight = "10";

        allTabs.setBackgroundColor(Tabcolor);
        allTabs.setSelectedTabIndicatorColor(tab_indicator_color);
        allTabs.setTabTextColors( tab_text_normal, tab_text_selected);
        allTabs.setSelectedTabIndicatorHeight(Integer.parseInt(indicatorHeight));

        // Two listeners keep the pager and the tabs in step: swiping moves the tab indicator, and
        // tapping a tab moves the pager to the same position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(allTabs));
        allTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Same setup as init01 for the community section. It uses the getMenuInfoComm command and the
     * _comm colour settings, and parseJson_comm fills adapter_comm and allTabsComm.
     */
    private void init_community(View view)
    {
        frame = (RelativeLayout) view.findViewById(R.id.frame);

        viewPager_comm = (ViewPager) view.findViewById(R.id.viewpager_seg);
        String url = M.parseURL(M.getProfile_app_url(getActivity())+ "api.php?cmd=getMenuInfoComm", getActivity());
        newRequestComm(url);
        adapter_comm = new MainMenuAdapterComm(getChildFragmentManager());
        viewPager_comm.setAdapter(adapter_comm);
        adapter_comm.setPager(viewPager_comm);
        viewPager_comm.setOffscreenPageLimit(1);
        allTabsComm = (TabLayout) view.findViewById(R.id.tablayout);

        int Tabcolor = Color.parseColor(M.getProfile_tabcolor_comm(getActivity()));
        int tab_text_normal = Color.parseColor(M.getProfile_tab_text_normal_comm(getActivity()));
        int tab_text_selected = Color.parseColor(M.getProfile_tab_text_selected_comm(getActivity()));
        int tab_indicator_color = Color.parseColor(M.getProfile_indicator_color_comm(getActivity()));
        String indicatorHeight = "10";

        allTabsComm.setBackgroundColor(Tabcolor);
        allTabsComm.setSelectedTabIndicatorColor(tab_indicator_color);
        allTabsComm.setTabTextColors( tab_text_normal, tab_text_selected);
        allTabsComm.setSelectedTabIndicatorHeight(Integer.parseInt(indicatorHeight));

        viewPager_comm.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(allTabsComm));
        allTabsComm.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager_comm.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Same setup as init01 for the shop section. It uses the getMenuInfoShop command and the _shop
     * colour settings, and parseJson_shop fills adapter_shop and allTabsShop.
     */
    private void init_shop(View view)
    {
        frame = (RelativeLayout) view.findViewById(R.id.frame);

        viewPager_shop = (ViewPager) view.findViewById(R.id.viewpager_seg);
        String url = M.parseURL(M.getProfile_app_url(getActivity())+ "api.php?cmd=getMenuInfoShop", getActivity());
        newRequestShop(url);
        adapter_shop = new MainMenuAdapterShop(getChildFragmentManager());
        viewPager_shop.setAdapter(adapter_shop);
        adapter_shop.setPager(viewPager_shop);
        viewPager_shop.setOffscreenPageLimit(1);
        allTabsShop = (TabLayout) view.findViewById(R.id.tablayout);

        int Tabcolor = Color.parseColor(M.getProfile_tabcolor_shop(getActivity()));
        int tab_text_normal = Color.parseColor(M.getProfile_tab_text_normal_shop(getActivity()));
        int tab_text_selected = Color.parseColor(M.getProfile_tab_text_selected_shop(getActivity()));
        int tab_indicator_color = Color.parseColor(M.getProfile_indicator_color_shop(getActivity()));
        String indicatorHeight = "10";

        allTabsShop.setBackgroundColor(Tabcolor);
        allTabsShop.setSelectedTabIndicatorColor(tab_indicator_color);
        allTabsShop.setTabTextColors( tab_text_normal, tab_text_selected);
        allTabsShop.setSelectedTabIndicatorHeight(Integer.parseInt(indicatorHeight));

        viewPager_shop.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(allTabsShop));
        allTabsShop.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager_shop.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Builds the search screen: section colours, a one-page results pager and two triggers for a
     * search, the keyboard Done action and the search icon.
     */
    private void init02(View view)
    {
        LinearLayout layout ;
        frame = (RelativeLayout) view.findViewById(R.id.frame);

        final RelativeLayout search_background = (RelativeLayout) view.findViewById(R.id.search_background);
        // MainActivity.type_check() returns "content", "community" or "shop", and the matching
        // colour set is applied. For any other value the background and icon keep their layout
        // colours.
        String type_check = MainActivity.type_check();

        ImageView search_img = (ImageView) view.findViewById(R.id.search_img);

        layout = (LinearLayout) view.findViewById(R.id.search_btn);

        if( type_check.equals("content") ) {
            search_background.setBackgroundColor(Color.parseColor(M.getProfile_search_background_color(getActivity())));

            search_img.setColorFilter(Color.parseColor(M.getProfile_search_icon_color(getActivity())));
        }
        if( type_check.equals("community") ) {
            search_background.setBackgroundColor(Color.parseColor(M.getProfile_search_background_color_comm(getActivity())));

            search_img.setColorFilter(Color.parseColor(M.getProfile_search_icon_color_comm(getActivity())));
        }
        if( type_check.equals("shop") ) {
            search_background.setBackgroundColor(Color.parseColor(M.getProfile_search_background_color_shop(getActivity())));

            search_img.setColorFilter(Color.parseColor(M.getProfile_search_icon_color_shop(getActivity())));
        }

        // The pager has a single SearchFragment page from DesignDemoPagerAdapter2. Queries are
        // handed to SearchFragment.test, not passed through the pager.
        final ViewPager search_viewpager = (ViewPager) view.findViewById(R.id.search_viewpager);
        adapter_search = new DesignDemoPagerAdapter2(getChildFragmentManager());
        search_viewpager.setAdapter(adapter_search);
        search_viewpager.setOffscreenPageLimit(1);

        final EditText search_text = (EditText)view.findViewById(R.id.search_text);
        search_text.setImeOptions(EditorInfo.IME_ACTION_DONE);
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){

                // Trimmed before the length check, so "  a " counts as one character.
                String search_t = search_text.getText().toString().trim();

                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // A query of one character or fewer shows a toast asking for at least two
                    // characters, and anything longer goes to SearchFragment.test. Example: "ab"
                    // is searched, " a" is not.
                    if ( search_t.length() <= 1 )
                        GlobalFunctions.Toast(getActivity(), "검색어(2자이상)를 입력해주세요");
                    else
                    {
                        SearchFragment.test(  search_t );
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of Done still runs after the search.
                return false;
            }
        });

        // The search icon applies the same two-character rule as the keyboard action, so both
        // paths reach SearchFragment.test with the same input.
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String search_t = search_text.getText().toString().trim();
                if ( search_t.length() <= 1 )
                    GlobalFunctions.Toast(getActivity(), "검색어(2자이상)를 입력해주세요");
                else
                {
                    SearchFragment.test( search_t);
                }
            }
        });
    }

    /**
     * Builds the message box. The static database is reopened here, as onCreateView already did,
     * and rows are read through the host activity. The host must implement OnDatabaseCallback, or
     * the cast throws ClassCastException.
     */
    private void init03(View view)
    {
        frame = (RelativeLayout) view.findViewById(R.id.frame);

        if (db != null) db.close();
        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getWritableDatabase();

        callback = (OnDatabaseCallback)getActivity();

        listView = (ListView) view.findViewById(R.id.listView);
        adapter2 = new BookAdapter();

        // selectAll returns the list the adapter displays. setItems keeps that list object rather
        // than a copy, so each reload swaps in a fresh list.
        ArrayList<BookInfo> result  = callback.selectAll();
        adapter2.setItems(result);

        // Gray overlay shown only while the floating menu is expanded. It is driven by the menu's
        // expand and collapse listener.
        final RelativeLayout back_gray = (RelativeLayout)view.findViewById(R.id.back_gray);
        back_gray.setVisibility(View.GONE);

        no_msg = (LinearLayout) view.findViewById(R.id.no_msg);
        list_msg = (RelativeLayout)view.findViewById(R.id.list_msg);
        // Starts from the list state, then the count check below picks the empty view when there
        // are no rows.
        no_msg.setVisibility(View.GONE);
        list_msg.setVisibility(View.VISIBLE);

        int msgCount = 0;
        msgCount = adapter2.getCount();

        if( msgCount == 0 )
        {
            no_msg.setVisibility(View.VISIBLE);
            list_msg.setVisibility(View.GONE);
        } else {
            no_msg.setVisibility(View.GONE);
            list_msg.setVisibility(View.VISIBLE);
        }

        listView.setAdapter(adapter2);

        final FloatingActionsMenu multiple_actions = (FloatingActionsMenu)view.findViewById(R.id.multiple_actions);
        multiple_actions.setVisibility(View.VISIBLE);

        // Builds an animation that would place the menu against the parent's right edge with a -90
        // dp margin and 0.2 alpha. toAnimation only prepares it; this method does not start it.
        expectAnimMovemsg = new ExpectAnim()
                .expect(multiple_actions)
                .toBe(
                        Expectations.rightOfParent().withMarginDp(-90),
                        Expectations.alpha(0.2f)
                ).toAnimation();

        // Hides and shows the overlay together with the menu, so collapsing the menu from an
        // action below also removes the overlay.
        multiple_actions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                back_gray.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                back_gray.setVisibility(View.GONE);
            }
        });

        // Two mini buttons in the floating menu: A marks every message read, B deletes every
        // message.
        final FloatingActionButton actionA = (FloatingActionButton) view.findViewById(R.id.action_a);
        actionA.setSize(FloatingActionButton.SIZE_MINI);

        final FloatingActionButton actionB = (FloatingActionButton) view.findViewById(R.id.action_b);
        actionB.setSize(FloatingActionButton.SIZE_MINI);

        actionA.setIconDrawable(getResources().getDrawable(R.drawable.checked));
        actionB.setIconDrawable(getResources().getDrawable(R.drawable.delete));

        // Marks all rows read, reloads the list and recomputes the unread total through count. It
        // then clears OneSignal notifications and sets both the launcher badge broadcast and the
        // stored badge string to zero. The menu is collapsed first so the overlay disappears.
        actionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiple_actions.isExpanded()) {
                    multiple_actions.toggle();
                }
                updateRecordReset();
                ArrayList<BookInfo> result  = callback.selectAll();
                adapter2.setItems(result);
                adapter2.notifyDataSetChanged();
                count();
                OneSignal.clearOneSignalNotifications();
                updateIconBadgeCount(getActivity(), 0);
                M.setBadge("0",getActivity());
            }
        });

        // Deletes every row and then repeats the same reload and badge reset as action A. The
        // empty-state view is shown directly because the table is now empty.
        actionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiple_actions.isExpanded()) {
                    multiple_actions.toggle();
                }
                updateRecordDel();
                ArrayList<BookInfo> result  = callback.selectAll();
                adapter2.setItems(result);
                adapter2.notifyDataSetChanged();
                count();
                OneSignal.clearOneSignalNotifications();
                updateIconBadgeCount(getActivity(), 0);
                M.setBadge("0",getActivity());
                no_msg.setVisibility(View.VISIBLE);
                list_msg.setVisibility(View.GONE);
            }
        });

        // Tapping a message marks its row read, cancels its system notification by push id and
        // reloads the list and unread count. The stored push id must parse as an integer. The
        // stored badge drops by one unless it is "0". The row's target URL then drives a lookup
        // that opens the post.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                BookInfo item = (BookInfo)adapter2.getItem(position);

                updateRecord(item.getID());

                OneSignal.cancelNotification(Integer.parseInt(item.getPush_id()));
                ArrayList<BookInfo> result  = callback.selectAll();
                adapter2.setItems(result);
                adapter2.notifyDataSetChanged();
                count();
                String Badge_count = "";

                // Example: a stored badge of "3" becomes 2, which is broadcast to the launcher and
                // saved as "2". A badge of "0" is left unchanged.
                if( !M.getBadge(getActivity()).equals("0") )
                {
                    Badge_count = M.getBadge(getActivity());
                    int newcount = Integer.parseInt(Badge_count) - 1;

                    updateIconBadgeCount(getActivity(), newcount);
                    M.setBadge(String.valueOf(newcount),getActivity());
                }
                // The target URL supplies the bo_table and wr_id query parameters. For
                // "...?bo_table=news&wr_id=7" the request asks for gnu_board_name "write_news" and
                // wr_id 7.
                String targeturl =  item.getTargeturl();
                Uri uri =  Uri.parse(targeturl);

                String get_bo_table = uri.getQueryParameter("bo_table");
                String get_bo_name = "write_"+get_bo_table;

                String get_wr_id = uri.getQueryParameter("wr_id");

                // Only the base part with the command goes through M.parseURL. The board name and
                // wr_id are appended afterwards as they are.
                String url_more_info = M.parseURL(M.getProfile_app_url(getActivity())+ "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", getActivity()) + get_bo_name +"&wr_id="+get_wr_id;

                newRequest_more_info(url_more_info);
            }
        });
    }

    /**
     * Sends the GET for a single post's details, and parseJson_more_info opens the post on
     * success. The error listener is empty, so a failed lookup shows nothing and opens nothing.
     */
    public void newRequest_more_info(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if( response != null ) {
                        parseJson_more_info(response);
                    }
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Reads the "posts" object and forwards its fields to target_control, together with a web URL
     * for the same post. If any listed key is missing, getString throws JSONException, which is
     * only printed, and no activity starts.
     */
    public void parseJson_more_info(JSONObject response){
        try {
            JSONObject posts = response.getJSONObject("posts");

            String wr_id = posts.getString("wr_id");
            String wr_subject = posts.getString("wr_subject");
            String pic = posts.getString("pic");
            String bo_name = posts.getString("bo_name");
            String bo_table = posts.getString("bo_table");
            String wr_target_skin = posts.getString("wr_target_skin");
            String wr_file_content = posts.getString("wr_file_content");
            String img_array = posts.getString("img_array");
            String string_array = posts.getString("string_array");
            String wr_file_content2 = posts.getString("wr_file_content2");
            final String wr_link1 = posts.getString("wr_link1");

            Intent intent_t = new Intent(getActivity(), target_control.class);

            intent_t.putExtra("bo_name", bo_name);
            intent_t.putExtra("bo_table", bo_table);
            intent_t.putExtra("wr_id", wr_id);
            intent_t.putExtra("target_skin", wr_target_skin);
            intent_t.putExtra("image_array", img_array + "");
            intent_t.putExtra("string_array", string_array + "");
            intent_t.putExtra("subject", wr_subject);
            intent_t.putExtra("link1", wr_link1 + "");
            intent_t.putExtra("background", wr_file_content2 + "");

            // Web address of the same post, built from the stored app URL with bo_table, wr_id and
            // p=y. It is passed to target_control as CALLBACK_URL.
            String target_url_web = M.getProfile_app_url(getActivity()) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
            intent_t.putExtra("CALLBACK_URL", target_url_web);//노티피케이션이동

            startActivity(intent_t);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the count as a broadcast with this package name and its launcher activity, and only
     * launchers listening for this action react to it. On SDK levels above 10
     * FLAG_INCLUDE_STOPPED_PACKAGES also lets the broadcast reach receivers in stopped apps.
     * Callers here pass either 0 or the lowered stored badge value.
     */
    @SuppressLint("WrongConstant")
    public void updateIconBadgeCount(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        intent.putExtra("badge_count", count);

        if (Build.VERSION.SDK_INT > 10) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        getActivity().sendBroadcast(intent);
    }

    /**
     * Queries this package's MAIN/LAUNCHER activities and returns the class name of the first
     * match, or an empty string when none resolves. The badge broadcast needs that name to
     * identify the icon.
     */
    private String getLauncherClassName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(getActivity().getPackageName());

        List<ResolveInfo> resolveInfoList = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        if( resolveInfoList != null && resolveInfoList.size() > 0 )
            return resolveInfoList.get(0).activityInfo.name;

        return "";
    }


    /**
     * Static refresh that can be called from any thread. It posts to the main looper so that the
     * list and visibility changes happen on the UI thread. It relies on the static fields set by
     * the latest init03, and any exception, such as one caused by a null field before the message
     * box exists, is swallowed.
     */
    public static void r_c()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            public void run() {
                try {
                    ArrayList<BookInfo> result  = callback.selectAll();
                    adapter2.setItems(result);
                    adapter2.notifyDataSetChanged();
                    int msgCount = 0;
                    // Same empty-state rule as init03: no rows shows no_msg, any rows show
                    // list_msg.
                    msgCount = adapter2.getCount();
                    if( msgCount == 0 )
                    {
                        no_msg.setVisibility(View.VISIBLE);
                        list_msg.setVisibility(View.GONE);
                    } else {
                        no_msg.setVisibility(View.GONE);
                        list_msg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Login prompt shown to guests on the member tab. The button clears the stored member ID and
     * sets the token to the text "null" before opening CLoginActivity. It then finishes the
     * current activity with no transition animation, so the login screen replaces it.
     */
    private void init05(View view)
    {
        frame = (RelativeLayout) view.findViewById(R.id.frame);

        Button login = (Button)view.findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                M.setMB_ID("", getActivity());
                M.setToken("null", getActivity());

                Intent intent = new Intent(getActivity(), CLoginActivity.class);
                startActivity(intent);

                getActivity().finish();
                getActivity().overridePendingTransition(0, 0 );
            }
        });
    }


    /**
     * Builds the member page in one of two forms. For "content" and "community" it shows the
     * profile layout with stats and a single scrap tab. For "shop" or any other value it shows the
     * shop layout with point, cart and wish counts and shortcut panels. Each form builds its own
     * Retrofit client and starts its own profile request.
     */
    private void init_mypage(View view)
    {

        frame = (RelativeLayout) view.findViewById(R.id.frame);

        final String type_check = MainActivity.type_check();

        if( type_check.equals("content") || type_check.equals("community") )
        {

            final LinearLayout mypage= (LinearLayout)view.findViewById(R.id.mypage);
            mypage.setVisibility(View.VISIBLE);

            final RelativeLayout mypage_shop= (RelativeLayout)view.findViewById(R.id.mypage_shop);
            mypage_shop.setVisibility(View.GONE);

            LinearLayout mypage_background = (LinearLayout) view.findViewById(R.id.mypage_background);
            mypage_background.setBackgroundColor(Color.parseColor(M.getProfile_mypage_background_color(getActivity())));

            nick_name = (TextView) view.findViewById(R.id.nick_name);
            profile_img = (ImageView) view.findViewById(R.id.profile_img);

            nick_name.setTextColor(Color.parseColor(M.getProfile_mypage_font_color(getActivity())));

            profile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                }
            });

            profile_memo = (TextView) view.findViewById(R.id.profile_memo);
            work = (TextView) view.findViewById(R.id.work);

            work_linear = (LinearLayout) view.findViewById(R.id.work_linear);
            more_info = (LinearLayout) view.findViewById(R.id.more_info);

            if( type_check.equals("content") )
                profile_memo.setTextColor(Color.parseColor(M.getProfile_mypage_font_color(getActivity())));
            if( type_check.equals("community") )
                profile_memo.setTextColor(Color.parseColor(M.getProfile_mypage_font_color_comm(getActivity())));
            if( type_check.equals("shop") )
                profile_memo.setTextColor(Color.parseColor(M.getProfile_mypage_font_color_shop(getActivity())));

            count_posts_int = (TextView) view.findViewById(R.id.count_posts_int);
            rank = (TextView) view.findViewById(R.id.rank);
            mp_level_title = (TextView) view.findViewById(R.id.mp_level_title);
            followed_int = (TextView) view.findViewById(R.id.followed_int);

            modify_btn = (Button)view.findViewById(R.id.modify_btn);

            // In guest scrap mode the edit button appears only for a real member ID, using the
            // same four checks as onCreateView, and INVISIBLE keeps its space in the layout. With
            // guest mode off the button is always shown.
            if( M.getGuestMode_scrap(getActivity()).equals("on")) {
                String ID = M.getMB_ID(getActivity());

                if (!ID.equals("") && !ID.equals("NULL") && !ID.equals("null") && !ID.contains("GUEST"))
                    modify_btn.setVisibility(View.VISIBLE);
                else
                    modify_btn.setVisibility(View.INVISIBLE);

            }else{
                modify_btn.setVisibility(View.VISIBLE);
            }

            modify_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(getActivity(), Profile_modifyActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            // The Retrofit client is built here because getMemberInfo reads apiService. It must
            // exist before the call below.
            domain =  M.getDomain(getActivity());

            retrofit = new Retrofit.Builder()
                    .baseUrl(domain)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);

            // Asynchronous: the views found above are filled later, in the callback, once the
            // response arrives.
            getMemberInfo(domain);

            TabLayout tlUserProfileTabs = (TabLayout) view.findViewById(R.id.tlUserProfileTabs);

            // Tab strip colours follow the section. Normal and selected text use the same colour,
            // so selecting the single tab does not change its text.
            if( type_check.equals("content") ) {

                tlUserProfileTabs.setBackgroundColor(Color.parseColor(M.getProfile_mypage_tab_background_color(getActivity())));

                int tab_text_normal = Color.parseColor(M.getProfile_mypage_tab_font_color(getActivity()));
                int tab_text_selected = Color.parseColor(M.getProfile_mypage_tab_font_color(getActivity()));

                tlUserProfileTabs.setTabTextColors(tab_text_normal, tab_text_selected);

            }
            if( type_check.equals("community") ) {

                tlUserProfileTabs.setBackgroundColor(Color.parseColor(M.getProfile_mypage_tab_background_color_comm(getActivity())));

                int tab_text_normal = Color.parseColor(M.getProfile_mypage_tab_font_color_comm(getActivity()));
                int tab_text_selected = Color.parseColor(M.getProfile_mypage_tab_font_color_comm(getActivity()));

                tlUserProfileTabs.setTabTextColors(tab_text_normal, tab_text_selected);

            }
            // Adds the one "보관함" tab, matching the single page that DesignDemoPagerAdapter
            // reports.
            tlUserProfileTabs.addTab(tlUserProfileTabs.newTab().setText("보관함"));

            tlUserProfileTabs.setTranslationY(-tlUserProfileTabs.getHeight());
            // Then, animate the TabLayout to 0 on the Y axis (which is it's normal position)
            tlUserProfileTabs.animate().translationY(0).setDuration(300).setStartDelay(300).setInterpolator(INTERPOLATOR);

            // The pager and the tab strip are linked in both directions, as in init01. With one
            // page, this mainly keeps the indicator on the first tab.
            mypage_viewpager = (ViewPager) view.findViewById(R.id.mypage_viewpager);
            adapter_mypage = new DesignDemoPagerAdapter(getChildFragmentManager());
            mypage_viewpager.setAdapter(adapter_mypage);
            mypage_viewpager.setOffscreenPageLimit(1);

            mypage_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlUserProfileTabs));
            tlUserProfileTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mypage_viewpager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        else
        {
            // Shop form of the member page: the profile layout is hidden and the shop layout is
            // shown and wired.
            final LinearLayout mypage = (LinearLayout)view.findViewById(R.id.mypage);
            mypage.setVisibility(View.GONE);

            final RelativeLayout mypage_shop = (RelativeLayout)view.findViewById(R.id.mypage_shop);
            mypage_shop.setVisibility(View.VISIBLE);

            LinearLayout mypage_background_shop = (LinearLayout) view.findViewById(R.id.mypage_background_shop);
            mypage_background_shop.setBackgroundColor(Color.parseColor(M.getProfile_mypage_background_color(getActivity())));

            nick_name_shop = (TextView) view.findViewById(R.id.nick_name_shop);
            profile_img_shop = (ImageView) view.findViewById(R.id.profile_img_shop);

            nick_name_shop.setTextColor(Color.parseColor(M.getProfile_mypage_font_color(getActivity())));

            point = (TextView) view.findViewById(R.id.point);
            cartcnt = (TextView) view.findViewById(R.id.cartcnt);
            wishcnt = (TextView) view.findViewById(R.id.wishcnt);

            point_linear = (LinearLayout) view.findViewById(R.id.point_linear);
            cart_linear = (LinearLayout) view.findViewById(R.id.cart_linear);
            wish_linear = (LinearLayout) view.findViewById(R.id.wish_linear);
            coupon_linear = (LinearLayout) view.findViewById(R.id.coupon_linear);
            delivery_linear = (LinearLayout) view.findViewById(R.id.delivery_linear);
            contact_linear = (LinearLayout) view.findViewById(R.id.contact_linear);
            contact_linear_ori = (LinearLayout) view.findViewById(R.id.contact_linear_ori);
            notice_linear = (LinearLayout) view.findViewById(R.id.notice_linear);
            share_app = (LinearLayout) view.findViewById(R.id.share_app);

            // Each shortcut panel opens ShopPayWebView with the stored app URL plus a page path:
            // point.php here, then cart.php, wishlist.php, coupon.php, orderinquiry.php and
            // couponzone.php. Each one opens with no transition animation.
            point_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String url = M.getProfile_app_url(getActivity()) + "bbs/point.php";
                    Intent intent= new Intent(getActivity(), ShopPayWebView.class);
                    intent.putExtra("CALLBACK_URL", url);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            cart_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String url = M.getProfile_app_url(getActivity()) + "shop/cart.php";
                    Intent intent= new Intent(getActivity(), ShopPayWebView.class);
                    intent.putExtra("CALLBACK_URL", url);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            wish_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String url = M.getProfile_app_url(getActivity()) + "shop/wishlist.php";
                    Intent intent= new Intent(getActivity(), ShopPayWebView.class);
                    intent.putExtra("CALLBACK_URL", url);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            coupon_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String url = M.getProfile_app_url(getActivity()) + "shop/coupon.php";
                    Intent intent= new Intent(getActivity(), ShopPayWebView.class);
                    intent.putExtra("CALLBACK_URL", url);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            delivery_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String url = M.getProfile_app_url(getActivity()) + "shop/orderinquiry.php";
                    Intent intent= new Intent(getActivity(), ShopPayWebView.class);
                    intent.putExtra("CALLBACK_URL", url);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            contact_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String url = M.getProfile_app_url(getActivity()) + "shop/couponzone.php";
                    Intent intent= new Intent(getActivity(), ShopPayWebView.class);
                    intent.putExtra("CALLBACK_URL", url);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            // Opens the stored admin contact URI with ACTION_VIEW, so whichever app handles that
            // URI scheme takes over. startActivity throws ActivityNotFoundException when no app
            // can handle it.
            contact_linear_ori.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(M.getProfile_admin_contact(getActivity())));
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            // The notice and share panels only show a bottom toast saying the feature is in
            // preparation.
            notice_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    GlobalFunctions.Toast_Bottom(getActivity(), "준비중입니다");
                }
            });

            share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    GlobalFunctions.Toast_Bottom(getActivity(), "준비중입니다");
                }
            });

            profile_img_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                }
            });

            profile_memo_shop = (TextView) view.findViewById(R.id.profile_memo_shop);
            profile_memo_shop.setTextColor(Color.parseColor(M.getProfile_mypage_font_color_shop(getActivity())));

            // The edit icon follows the same guest-mode rule as modify_btn in the other form.
            ImageView modify_img = (ImageView) view.findViewById(R.id.modify_img);

            if( M.getGuestMode_scrap(getActivity()).equals("on")) {
                String ID = M.getMB_ID(getActivity());

                if (!ID.equals("") && !ID.equals("NULL") && !ID.equals("null") && !ID.contains("GUEST"))
                    modify_img.setVisibility(View.VISIBLE);
                else
                    modify_img.setVisibility(View.INVISIBLE);

            }else{
                modify_img.setVisibility(View.VISIBLE);
            }

            modify_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(getActivity(), Profile_modifyActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0 );
                }
            });

            domain =  M.getDomain(getActivity());

            retrofit = new Retrofit.Builder()
                    .baseUrl(domain)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);

            // Fills the shop views asynchronously, in the same way the profile form calls
            // getMemberInfo.
            getMemberInfoShop(domain);
        }
    }

    /**
     * Requests member info for the stored member ID and fills the content/community profile views
     * when the response arrives. It needs the content/community branch of init_mypage to have
     * assigned those views. refresh_mypage and onResume also call it, each after rebuilding
     * apiService. Failures are ignored and leave the views as they were.
     */
    public void getMemberInfo( String domain )
    {

        Call<SomansaRepo> call = apiService.getSomansa_memberInfo( "get_member_info", M.getMB_ID(getActivity()) );

        call.enqueue(new Callback<SomansaRepo>() {
            @Override
            public void onResponse(Call<SomansaRepo> call, retrofit2.Response<SomansaRepo> response) {

                // The activity is checked because the reply can arrive after the fragment has
                // detached, and the Glide and M calls below need an attached activity.
                if (response.isSuccessful() && getActivity() != null) {
                    somansarepo = response.body();

                    // Concatenating with "" turns a null field into the text "null". The profile
                    // and work fields map null to "", so the equals("") checks below also match a
                    // missing field.
                    String mb_name = ""+somansarepo.getProfile().getMb_name();
                    String mb_birth= ""+somansarepo.getProfile().getMb_birth();
                    // Birth and sex are passed to GlobalFunctions.OneSignal_Group_add under the
                    // keys mb_birth and mb_sex on every successful load.
                    GlobalFunctions.OneSignal_Group_add("mb_birth", mb_birth);
                    String mb_sex= ""+somansarepo.getProfile().getMb_sex();
                    GlobalFunctions.OneSignal_Group_add("mb_sex", mb_sex);

                    String mb_profile= somansarepo.getProfile().getMb_profile() == null ? "" : ""+somansarepo.getProfile().getMb_profile();
                    String mb_work= somansarepo.getProfile().getWork() == null ? "" : ""+somansarepo.getProfile().getWork();
                    String agreeTime = ""+somansarepo.getProfile().getAgreeTime();
                    String profielImgUrl= ""+somansarepo.getProfile().getProfielImgUrl();
                    String profielImgUrlThumb= ""+somansarepo.getProfile().getProfielImgUrlThumb();
                    String count_posts = ""+somansarepo.getProfile().getCount_posts();
                    String rankValue  = ""+somansarepo.getProfile().getRank();
                    String xpPoint  = ""+somansarepo.getProfile().getXp_point();
                    String mpPoint  = ""+somansarepo.getProfile().getMp_point();
                    String mpLevel  = ""+somansarepo.getProfile().getMp_level();
                    String mbLocate  = ""+somansarepo.getProfile().getMb_locate();
                    String like  = ""+somansarepo.getProfile().getLike();
                    String liked  = ""+somansarepo.getProfile().getLiked();
                    String follow  = ""+somansarepo.getProfile().getFollow();
                    String followed = ""+somansarepo.getProfile().getFollowed();
                    String responseValue  = ""+somansarepo.getProfile().getResponse();
                    String memo  = ""+somansarepo.getProfile().getMemo();

                    if( count_posts.equals("") )
                    {
                    }

                    // Post count, rank, level title and follower count are shown as text exactly
                    // as they were received.
                    count_posts_int.setText(count_posts);
                    rank.setText(rankValue);
                    mp_level_title.setText(mpLevel);
                    followed_int.setText(followed);

                    nick_name.setText(mb_name);

                    Uri uri = Uri.parse(profielImgUrl);

                    // Crops the picture to a circle with both the disk and memory caches off, so
                    // each load fetches the current image instead of a cached copy. A failed load
                    // shows R.drawable.profile_img.
                    Glide.with(getActivity()).load(uri)
                            .bitmapTransform(new CropCircleTransformation(getActivity()))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.profile_img)
                            .into(profile_img);

                    // With no profile memo, the extra info row stays hidden for real members. In
                    // guest scrap mode a guest sees the row with a non-member notice instead.
                    if( mb_profile.equals("") )
                    {
                        if( M.getGuestMode_scrap(getActivity()).equals("on")) {
                            String ID = M.getMB_ID(getActivity());

                            if (!ID.equals("") && !ID.equals("NULL") && !ID.equals("null") && !ID.contains("GUEST")) {
                                more_info.setVisibility(View.GONE);
                            } else {
                                more_info.setVisibility(View.VISIBLE);
                                profile_memo.setText("비회원으로 로그인 되었습니다");
                            }
                        }else{
                            more_info.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        more_info.setVisibility(View.VISIBLE);
                        // Turns "<br>" tags into line breaks, so "hi<br>there" shows on two lines.
                        // Guests in guest scrap mode still see the non-member notice instead of
                        // the memo.
                        mb_profile = mb_profile.toString().replaceAll("<br>", "\n");

                        if( M.getGuestMode_scrap(getActivity()).equals("on")) {
                            String ID = M.getMB_ID(getActivity());

                            if (!ID.equals("") && !ID.equals("NULL") && !ID.equals("null") && !ID.contains("GUEST")) {
                                profile_memo.setText(mb_profile);
                            } else {
                                profile_memo.setText("비회원으로 로그인 되었습니다");
                            }
                        }else{
                            profile_memo.setText(mb_profile);
                        }
                    }

                    // The work row appears only when a work value arrived. The null-to-empty
                    // mapping above means a missing value also hides it.
                    if( mb_work.equals("") )
                    {
                        work_linear.setVisibility(View.GONE);
                    }
                    else
                    {
                        work_linear.setVisibility(View.VISIBLE);
                        work.setText(mb_work);
                    }
                }
            }

            @Override
            public void onFailure(Call<SomansaRepo> call, Throwable t) {
            }
        });
    }

    /**
     * Shop version of getMemberInfo: the same request, written into the shop layout's name,
     * picture, memo, point, cart and wish views. It needs the shop branch of init_mypage to have
     * assigned those views.
     */
    public void getMemberInfoShop( String domain )
    {

        Call<SomansaRepo> call = apiService.getSomansa_memberInfo( "get_member_info", M.getMB_ID(getActivity()) );

        call.enqueue(new Callback<SomansaRepo>() {
            @Override
            public void onResponse(Call<SomansaRepo> call, retrofit2.Response<SomansaRepo> response) {

                if (response.isSuccessful()) {
                    somansarepo = response.body();

                    String mb_name = ""+somansarepo.getProfile().getMb_name();
                    String mb_birth= ""+somansarepo.getProfile().getMb_birth();
                    GlobalFunctions.OneSignal_Group_add("mb_birth", mb_birth);
                    String mb_sex= ""+somansarepo.getProfile().getMb_sex();
                    GlobalFunctions.OneSignal_Group_add("mb_sex", mb_sex);

                    String mb_profile= ""+somansarepo.getProfile().getMb_profile();
                    String mb_work= ""+somansarepo.getProfile().getWork();
                    String agreeTime = ""+somansarepo.getProfile().getAgreeTime();
                    String profielImgUrl= ""+somansarepo.getProfile().getProfielImgUrl();
                    String profielImgUrlThumb= ""+somansarepo.getProfile().getProfielImgUrlThumb();
                    String mb_point = ""+somansarepo.getProfile().getMb_point();
                    String count_posts = ""+somansarepo.getProfile().getCount_posts();
                    String rankValue  = ""+somansarepo.getProfile().getRank();
                    String wish_cnt  = ""+somansarepo.getProfile().getWishcnt();
                    String cart_cnt  = ""+somansarepo.getProfile().getCartcnt();

                    // Counts are shown as received, and the point total gets a "P" suffix, so 1200
                    // shows as "1200P".
                    wishcnt.setText(wish_cnt);
                    cartcnt.setText(cart_cnt);
                    point.setText(mb_point+"P");

                    String xpPoint  = ""+somansarepo.getProfile().getXp_point();
                    String mpPoint  = ""+somansarepo.getProfile().getMp_point();
                    String mpLevel  = ""+somansarepo.getProfile().getMp_level();
                    String mbLocate  = ""+somansarepo.getProfile().getMb_locate();
                    String like  = ""+somansarepo.getProfile().getLike();
                    String liked  = ""+somansarepo.getProfile().getLiked();
                    String follow  = ""+somansarepo.getProfile().getFollow();
                    String followed = ""+somansarepo.getProfile().getFollowed();
                    String responseValue  = ""+somansarepo.getProfile().getResponse();
                    String memo  = ""+somansarepo.getProfile().getMemo();

                    if( count_posts.equals("") )
                    {

                    }

                    nick_name_shop.setText(mb_name);

                    Uri uri = Uri.parse(profielImgUrl);

                    Glide.with(getActivity()).load(uri)
                            .bitmapTransform(new CropCircleTransformation(getActivity()))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.profile_img)
                            .into(profile_img_shop);

                    // With no memo the memo view is hidden for real members. For a guest in guest
                    // scrap mode it stays visible with the non-member notice.
                    if( mb_profile.equals("") )
                    {
                        if( M.getGuestMode_scrap(getActivity()).equals("on")) {
                            String ID = M.getMB_ID(getActivity());

                            if (!ID.equals("") && !ID.equals("NULL") && !ID.equals("null") && !ID.contains("GUEST")) {
                                profile_memo_shop.setVisibility(View.GONE);
                            } else {
                                profile_memo_shop.setVisibility(View.VISIBLE);
                                profile_memo_shop.setText("비회원으로 로그인 되었습니다");
                            }
                        }else{
                            profile_memo_shop.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // "<br>" tags become line breaks before the memo is shown. Guests in guest
                        // scrap mode see the notice instead.
                        mb_profile = mb_profile.toString().replaceAll("<br>", "\n");

                        if( M.getGuestMode_scrap(getActivity()).equals("on")) {
                            String ID = M.getMB_ID(getActivity());

                            if (!ID.equals("") && !ID.equals("NULL") && !ID.equals("null") && !ID.contains("GUEST")) {
                                profile_memo_shop.setText(mb_profile);
                            } else {
                                profile_memo_shop.setText("비회원으로 로그인 되었습니다");
                            }
                        }else{
                            profile_memo_shop.setText(mb_profile);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SomansaRepo> call, Throwable t) {
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Refetches the profile only after a pause, such as returning from the profile edit screen,
     * and only for a real member ID. The "type" argument picks the content/community or the shop
     * fetch. Each block catches every exception, so a missing "type" argument or missing views
     * skip the refresh without notice.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (getArguments().getString("type").equals("content") || getArguments().getString("type").equals("community")) {
                String ID = M.getMB_ID(getActivity());
                if (!ID.equals("") && !ID.equals("NULL") && !ID.equals("null") && !ID.contains("GUEST") && p_check == true) {
                    domain = M.getDomain(getActivity());
                    retrofit = new Retrofit.Builder()
                            .baseUrl(domain)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    apiService = retrofit.create(ApiService.class);
                    getMemberInfo(domain);
                }
            }
        } catch (Exception ignored) {}

        try {
            if (getArguments().getString("type").equals("shop")) {
                String ID = M.getMB_ID(getActivity());
                if (!ID.equals("") && !ID.equals("NULL") && !ID.equals("null") && !ID.contains("GUEST") && p_check == true) {
                    domain = M.getDomain(getActivity());
                    retrofit = new Retrofit.Builder()
                            .baseUrl(domain)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    apiService = retrofit.create(ApiService.class);
                    getMemberInfoShop(domain);
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onPause() {
        super.onPause();

        // Set on every pause and never cleared, which enables the onResume refetch from then on.
        p_check = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fades the root frame in. The null check covers calls made before any init has found the
     * frame, when no view exists to animate.
     */
    public void refresh()
    {
        if (frame != null)
        {
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            frame.startAnimation(fadeIn);
        }
    }

    /**
     * Same fade-in as refresh, for when this page is about to appear.
     */
    public void willBeDisplayed()
    {
        if (frame != null)
        {
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            frame.startAnimation(fadeIn);
        }
    }

    /**
     * Fades the frame out when this page is about to be hidden. Like the fade-ins, it does nothing
     * before the view exists.
     */
    public void willBeHidden()
    {
        if (frame != null)
        {
            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            frame.startAnimation(fadeOut);
        }
    }

    /**
     * Rebuilds the client and always calls getMemberInfo, so it refreshes only the
     * content/community profile views, whatever the current section.
     */
    public void refresh_mypage()
    {
        domain = M.getDomain(getActivity());

        retrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);

        getMemberInfo(domain);
    }

    /**
     * Fetches the content menu list. Success goes to parseJson, and any Volley error shows a
     * "failed" toast.
     */
    private void  newRequest(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if( response != null ) {
                            parseJson( response );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Toast(getActivity(), "failed");
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Turns the menu list into tabs and pages. A null or absent "posts" skips tab creation, but
     * the adapter is still notified.
     */
    public void parseJson(JSONObject response){
        try {
            if ( !response.isNull("posts")  )
            {
                JSONArray feedArray = response.getJSONArray("posts");

                // Zero or one menu hides the strip, since a single page needs no tabs. The posted
                // Runnable applies the same rule again later.
                menu_count_int = feedArray.length();

                if( menu_count_int <= 1 )
                    allTabs.setVisibility(View.GONE);
                else
                    allTabs.setVisibility(View.VISIBLE);

                for (int i = 0; i < feedArray.length(); i++)
                {
                    // Each menu adds a tab titled memu_name and a Type_01 page whose arguments
                    // carry memu_group, both in the same order, so tab i always matches page i. A
                    // menu missing either key throws JSONException and stops the loop, and the
                    // tabs and pages already added stay.
                    JSONObject postObj = (JSONObject) feedArray.get(i);

                    String memu_name = postObj.getString("memu_name");
                    String memu_group = postObj.getString("memu_group");

                    allTabs.addTab(allTabs.newTab().setText(memu_name));

                    Bundle bNina = new Bundle();
                    bNina.putString("memu_group", memu_group);

                    Type_01 pfNina = new Type_01();
                    pfNina.setArguments(bNina);
                    adapter.add(pfNina);

                }
                // The tab mode is chosen in mTabLayout_config, posted to the strip's queue so that
                // it runs after this parse has returned and can read the strip's width then.
                allTabs.post(mTabLayout_config);
            }
            // Lets the pager see the pages appended above. Exceptions here are swallowed so that
            // they do not reach the outer JSON handler.
            try{
                adapter.notifyDataSetChanged();
            }catch (Exception ignored){}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Community counterpart of newRequest: success goes to parseJson_comm, and an error shows the
     * same "failed" toast.
     */
    private void  newRequestComm(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if( response != null ) {
                            parseJson_comm( response );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Toast(getActivity(), "failed");
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Same parsing as parseJson, building Type_Comm pages in allTabsComm and adapter_comm and
     * storing the count in getMenu_count_int_comm.
     */
    public void parseJson_comm(JSONObject response){
        try {
            if ( !response.isNull("posts")  )
            {
                JSONArray feedArray = response.getJSONArray("posts");

                getMenu_count_int_comm = feedArray.length();

                if( getMenu_count_int_comm <= 1 )
                    allTabsComm.setVisibility(View.GONE);
                else
                    allTabsComm.setVisibility(View.VISIBLE);

                for (int i = 0; i < feedArray.length(); i++)
                {
                    JSONObject postObj = (JSONObject) feedArray.get(i);

                    String memu_name = postObj.getString("memu_name");
                    String memu_group = postObj.getString("memu_group");

                    allTabsComm.addTab(allTabsComm.newTab().setText(memu_name));

                    Bundle bNina = new Bundle();
                    bNina.putString("memu_group", memu_group);

                    Type_Comm pfNina = new Type_Comm();
                    pfNina.setArguments(bNina);
                    adapter_comm.add(pfNina);

                }
                allTabsComm.post(mTabLayout_config_Comm);
            }
            try{
                adapter_comm.notifyDataSetChanged();
            }catch (Exception ignored){}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shop counterpart of newRequest: success goes to parseJson_shop, and an error shows the
     * "failed" toast.
     */
    private void  newRequestShop(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if( response != null ) {
                            parseJson_shop( response );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Toast(getActivity(), "failed");
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Same parsing as parseJson, building Type_Shop pages in allTabsShop and adapter_shop and
     * storing the count in getMenu_count_int_shop.
     */
    public void parseJson_shop(JSONObject response){
        try {
            if ( !response.isNull("posts")  )
            {
                JSONArray feedArray = response.getJSONArray("posts");

                getMenu_count_int_shop = feedArray.length();

                if( getMenu_count_int_shop <= 1 )
                    allTabsShop.setVisibility(View.GONE);
                else
                    allTabsShop.setVisibility(View.VISIBLE);

                for (int i = 0; i < feedArray.length(); i++)
                {
                    JSONObject postObj = (JSONObject) feedArray.get(i);

                    String memu_name = postObj.getString("memu_name");
                    String memu_group = postObj.getString("memu_group");

                    allTabsShop.addTab(allTabsShop.newTab().setText(memu_name));

                    Bundle bNina = new Bundle();
                    bNina.putString("memu_group", memu_group);

                    Type_Shop pfNina = new Type_Shop();
                    pfNina.setArguments(bNina);
                    adapter_shop.add(pfNina);

                }
                allTabsShop.post(mTabLayout_config_Shop);
            }
            try{
                adapter_shop.notifyDataSetChanged();
            }catch (Exception ignored){}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens msg.db at DATABASE_VERSION. SQLiteOpenHelper calls onCreate only when the file has no
     * schema yet. With onUpgrade empty, raising the version number leaves the existing table
     * unchanged.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase _db)
        {
            // Drops any existing table first so the create cannot fail on a name clash. Errors
            // from either statement are ignored.
            String DROP_SQL = "drop table if exists " + MSG_DB_INFO;

            try
            {
                _db.execSQL(DROP_SQL);
            } catch (Exception ex) {
            }

            // KEY_ID autoincrements. READ holds the text "true" or "false": count looks for
            // 'false', and the update methods write 'true'.
            String CREATE_SQL = "create table " + MSG_DB_INFO + "("
                    + "  KEY_ID INTEGER"
                    + "  NOT NULL PRIMARY KEY AUTOINCREMENT, "
                    + "  TYPE TEXT, "
                    + "  TITLE TEXT, "
                    + "  TARGETURL TEXT, "
                    + "  READ TEXT, "
                    + "  PUSH_ID TEXT, "
                    + "  CREATE_DATE TEXT "
                    + ")";

            try {
                _db.execSQL(CREATE_SQL);
            } catch (Exception ex) {
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        private void insertRecord(SQLiteDatabase _db, String type, String title, String targeturl, String read) {
            try {
                _db.execSQL("insert into " + MSG_DB_INFO + "(TYPE, TITLE, TARGETURL, READ) values (?, ?, ?, ?);", new Object[]{type, title, targeturl, read});
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Holds the content menu pages in the order parseJson adds them and hands them out by
     * position. getCount grows with each add, and the pager picks up new pages after
     * notifyDataSetChanged.
     */
    class MainMenuAdapter extends FragmentPagerAdapter
    {
        private ViewPager mPager;
        private ArrayList<Type_01> mFragments = new ArrayList<Type_01>();
        private final List<String> mTitles = new ArrayList<>();

        public MainMenuAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) { return mFragments.get(i); }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Calls setAdapter on the page to give it this adapter before appending it. The append
         * order is the tab order.
         */
        public void add(Type_01 f) {
            f.setAdapter(this);
            mFragments.add(f);
        }
        public void setPager(ViewPager pager) { mPager = pager; }
    }

    /**
     * Community copy of MainMenuAdapter, holding Type_Comm pages in the order parseJson_comm adds
     * them.
     */
    class MainMenuAdapterComm extends FragmentPagerAdapter
    {
        private ViewPager mPagerComm;
        private ArrayList<Type_Comm> mFragmentsComm = new ArrayList<Type_Comm>();
        private final List<String> mTitlesComm = new ArrayList<>();

        public MainMenuAdapterComm(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) { return mFragmentsComm.get(i); }

        @Override
        public int getCount() {
            return mFragmentsComm.size();
        }

        public void add(Type_Comm f) {
            f.setAdapter(this);
            mFragmentsComm.add(f);
        }

        public void setPager(ViewPager pager) { mPagerComm = pager; }
    }

    /**
     * Shop copy of MainMenuAdapter, holding Type_Shop pages in the order parseJson_shop adds them.
     */
    class MainMenuAdapterShop extends FragmentPagerAdapter
    {
        private ViewPager mPagerShop;
        private ArrayList<Type_Shop> mFragmentsShop = new ArrayList<Type_Shop>();
        private final List<String> mTitlesShop = new ArrayList<>();

        public MainMenuAdapterShop(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) { return mFragmentsShop.get(i); }

        @Override
        public int getCount() {
            return mFragmentsShop.size();
        }

        public void add(Type_Shop f) {
            f.setAdapter(this);
            mFragmentsShop.add(f);
        }

        public void setPager(ViewPager pager) { mPagerShop = pager; }
    }

    /**
     * Counts the rows whose READ is the text 'false' and passes the total to
     * MainActivity.notification2, which receives an empty string for zero so that no number is
     * shown. Example: three unread rows send "3". Because it is static, the db field must already
     * have been opened by some onCreateView.
     */
    public static int count()
    {
        String value ="false";
        Cursor mCount= db.rawQuery("select count(*) from "+MSG_DB_INFO+ " where READ='"+value+"'", null);
        mCount.moveToFirst();
        int count = mCount.getInt(0);
        mCount.close();
        if( count == 0 )
            MainActivity.notification2("");
        else
            MainActivity.notification2(String.valueOf(count));
        mCount.close();
        return count;
    }

    /**
     * Marks one row read, with the value and id bound as parameters. SQLite applies the column's
     * integer affinity to the bound text, so an id of "5" matches row 5. Errors are swallowed.
     */
    public void updateRecord(String id)
    {
        try
        {
            String value = "true";

            db.execSQL("update " + MSG_DB_INFO + " set READ = ? WHERE KEY_ID = ?", new Object[]{value, id});
        }

        catch (Exception e)
        {

        }
    }

    /**
     * Marks every row read. action A calls it before reloading the list and recounting.
     */
    public void updateRecordReset()
    {
        try
        {
            String value = "true";

            db.execSQL("update " + MSG_DB_INFO + " set READ = '" + value + "'");
        }

        catch (Exception e)
        {

        }
    }

    /**
     * Deletes every row. AUTOINCREMENT keeps its counter, so new rows continue with higher KEY_IDs
     * than the deleted ones.
     */
    public void updateRecordDel()
    {
        try
        {
            db.execSQL("delete from " + MSG_DB_INFO + "");
        }

        catch (Exception e)
        {

        }
    }

    /**
     * List adapter over the BookInfo rows. getItemId returns the position, so ids shift whenever
     * rows are removed.
     */
    class BookAdapter extends BaseAdapter{

        ArrayList<BookInfo> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        public void addItem(BookInfo item)
        {
            items.add(item);
        }

        /**
         * Keeps the passed list object itself. Callers follow it with notifyDataSetChanged when
         * the list is already displayed.
         */
        public void setItems(ArrayList<BookInfo> items) {
            this.items = items;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new BookItemView for every row without reusing convertView, and copies type,
         * read flag, title, date, target URL and push id into it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            BookItemView view = new BookItemView(getContext());

            BookInfo item = items.get(position);
            view.setType(item.getType());
            view.setRead(item.getRead());
            view.setTitle(item.getTitle());
            view.setDate(item.getDate());
            view.setTargeturl(item.getTargeturl());
            view.setPushID(item.getPush_id());

            return view;
        }
    }

    /**
     * Member page pager. A count of 1 means the pager only asks for position 0, a ScrapFragment
     * with an empty argument bundle.
     */
    class DesignDemoPagerAdapter extends FragmentPagerAdapter
    {
        public DesignDemoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position)
            {
                case 0:
                    fragment = new ScrapFragment();
                    Bundle bundle1 = new Bundle();
                    fragment.setArguments(bundle1);
                    break;
                case 1:
                    PhotoFragment tab2 = new PhotoFragment();
                    Bundle bundle2 = new Bundle();
                    tab2.setArguments(bundle2);
                    fragment = tab2;
                    break;
                case 2:
                    PhotoFragment tab3 = new PhotoFragment();
                    Bundle bundle3 = new Bundle();
                    tab3.setArguments(bundle3);
                    fragment = tab3;
                    break;
                case 3:
                    PhotoFragment tab4 = new PhotoFragment();
                    Bundle bundle4 = new Bundle();
                    tab4.setArguments(bundle4);
                    fragment = tab4;
                    break;
            }

            return fragment;
        }

    }
    /**
     * Search pager with one page, a SearchFragment whose arguments carry the search_t field under
     * "key" at the moment the page is created.
     */
    class DesignDemoPagerAdapter2 extends FragmentPagerAdapter
    {
        public DesignDemoPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position)
            {
                case 0:
                    SearchFragment tab1 = new SearchFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("key", search_t);
                    tab1.setArguments(bundle1);
                    fragment = tab1;
                    break;
            }

            return fragment;
        }
    }

    Runnable mTabLayout_config = new Runnable() {
        @Override
        public void run()
        {
            // This runs after the post() in the JSON parser and decides tab visibility again. It
            // hides the tabs for one menu or none, matching the parser.
            if( menu_count_int <= 1)
               allTabs.setVisibility(View.GONE);
            else
                allTabs.setVisibility(View.VISIBLE);

            // When the menu count is at most the group setting from M.getGroup_int_set, the tabs
            // share the width in MODE_FIXED. Example: a setting of "4" with 3 menus gives fixed
            // tabs, and with 6 menus gives scrollable ones. The setting must parse as an integer.
            if( menu_count_int <= Integer.parseInt(M.getGroup_int_set(getActivity())))
            {
                allTabs.setTabMode(TabLayout.MODE_FIXED);
                allTabs.setTabMode(TabLayout.MODE_FIXED);
            }
            else 
            {
                // When scrolling, a strip narrower than the screen is widened to MATCH_PARENT, so
                // the scrollable tabs span the full width.
                if( allTabs.getWidth() < getActivity().getResources().getDisplayMetrics().widthPixels )
                {
                    allTabs.setTabMode(TabLayout.MODE_FIXED);
                    allTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    ViewGroup.LayoutParams mParams = allTabs.getLayoutParams();
                    mParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    allTabs.setLayoutParams(mParams);
                }
                else
                {
                    allTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        }
    };

    Runnable mTabLayout_config_Comm = new Runnable() {
        @Override
        public void run()
        {
            // This is the same rule as the content tabs: the strip is hidden when at most one
            // menu arrived.
            if( getMenu_count_int_comm <= 1)
                allTabsComm.setVisibility(View.GONE);
            else
                allTabsComm.setVisibility(View.VISIBLE);

            // Community version of the fixed-or-scrollable rule, using M.getGroup_int_set_comm as
            // the threshold.
            if( getMenu_count_int_comm <= Integer.parseInt(M.getGroup_int_set_comm(getActivity())))
            {
                allTabsComm.setTabMode(TabLayout.MODE_FIXED);
                allTabsComm.setTabMode(TabLayout.MODE_FIXED);
            }
            else
            {
                // A strip narrower than the screen is widened to MATCH_PARENT, as for the content
                // tabs.
                if( allTabsComm.getWidth() < getActivity().getResources().getDisplayMetrics().widthPixels )
                {
                    allTabsComm.setTabMode(TabLayout.MODE_FIXED);
                    allTabsComm.setTabMode(TabLayout.MODE_SCROLLABLE);
                    ViewGroup.LayoutParams mParams = allTabsComm.getLayoutParams();
                    mParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    allTabsComm.setLayoutParams(mParams);
                }
                else
                {
                    allTabsComm.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        }
    };

    Runnable mTabLayout_config_Shop = new Runnable() {
        @Override
        public void run()
        {
            // This is the same rule as the content tabs: the strip is hidden when at most one
            // menu arrived.
            if( getMenu_count_int_shop <= 1)
                allTabsShop.setVisibility(View.GONE);
            else
                allTabsShop.setVisibility(View.VISIBLE);

            // Shop version of the fixed-or-scrollable rule, using M.getGroup_int_set_shop as the
            // threshold.
            if( getMenu_count_int_shop <= Integer.parseInt(M.getGroup_int_set_shop(getActivity())))
            {
                allTabsShop.setTabMode(TabLayout.MODE_FIXED);
                allTabsShop.setTabMode(TabLayout.MODE_FIXED);
            }
            else
            {
                // A strip narrower than the screen is widened to MATCH_PARENT, as for the content
                // tabs.
                if( allTabsShop.getWidth() < getActivity().getResources().getDisplayMetrics().widthPixels )
                {
                    allTabsShop.setTabMode(TabLayout.MODE_FIXED);
                    allTabsShop.setTabMode(TabLayout.MODE_SCROLLABLE);
                    ViewGroup.LayoutParams mParams = allTabsShop.getLayoutParams();
                    mParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    allTabsShop.setLayoutParams(mParams);
                }
                else
                {
                    allTabsShop.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        }
    };

}
