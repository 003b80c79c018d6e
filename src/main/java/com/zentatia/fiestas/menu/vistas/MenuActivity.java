/*
 * Hosts the app's sections behind a navigation drawer, swapping one fragment into contenido_menu
 * per drawer item. Every section switch goes through onNavigationItemSelected, whether it comes
 * from the drawer, the first start or onNavigationItemSelectedPublic. That method empties the back
 * stack, replaces the content, sets the toolbar title and closes the drawer. A back-stack listener
 * toggles the up arrow through showUpButton and resets the title, and activity results with code
 * 350 are handed to a visible MomentosFragment.
 */
package com.zentatia.fiestas.menu.vistas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;

import com.zentatia.fiestas.R;
import com.zentatia.fiestas.envivo.vistas.EnvivoFragment;
import com.zentatia.fiestas.historia.HistoriaFragment;
import com.zentatia.fiestas.inicio.vistas.InicioFragment;
import com.zentatia.fiestas.lugares.vistas.LugaresFragment;
import com.zentatia.fiestas.momentos.vistas.MomentosFragment;
import com.zentatia.fiestas.noticias.vistas.NoticiasFragment;
import com.zentatia.fiestas.programacion.vistas.ProgramacionFragment;
import com.zentatia.fiestas.utilidades.CustomTypefaceSpan;

public class MenuActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    private NavigationView navigationView;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Tracks whether showUpButton has installed the toolbar click listener, so the up-arrow branch
     * registers it only once and the drawer branch clears it.
     */
    private boolean mToolBarNavigationListenerIsRegistered = false;
    private ActionBar mActionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.menu));
        setSupportActionBar(toolbar);

        mActionBar = getSupportActionBar();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState after adding it
        // as a drawer listener makes the icon match the drawer's current state.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Each title is replaced by a copy carrying the asset font; fragment tags later come from
        // item.getTitle().toString(), which keeps the same text and drops the span.
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            applyFontToMenuItem(navigationView.getMenu().getItem(i));
        }

        // Only a fresh start selects the home item; after recreation the fragment manager restores
        // the previous fragments, and selecting again would replace them.
        if (savedInstanceState == null) {
            onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_menu));
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // More than one entry switches the toolbar icon to an up arrow that acts as back;
                // one entry or none keeps the drawer icon.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1){
                    showUpButton(true);
                }else{
                    showUpButton(false);
                }
                // An empty stack means the container is back on content committed without
                // addToBackStack, such as the home fragment, so the title returns to the menu
                // text.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0){
                    toolbar.setTitle(getResources().getString(R.string.menu));
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first, so back only closes it and does not pop a
        // section.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();

        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Unchecking every item first leaves only the item checked below marked; share checks
        // nothing.
        for(int i = 0; i < navigationView.getMenu().size(); i++){
            navigationView.getMenu().getItem(i).setChecked(false);
        }

        // This clears the whole back stack for every item but share, which keeps the current
        // section. The pop is queued ahead of the transaction committed below, so one selection
        // leaves at most one entry.
        if (id != R.id.nav_share) {
            getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        switch (id){
            case R.id.nav_menu:
                InicioFragment inicioFragment= new InicioFragment();
                // Home is committed without addToBackStack, so after the pop above it becomes the
                // base content that section entries return to.
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.contenido_menu,inicioFragment,item.getTitle().toString())
                        .commit();
                toolbar.setTitle(getResources().getString(R.string.menu));
                item.setChecked(true);
                break;
            case R.id.nav_programacion:
                ProgramacionFragment programacionFragment= new ProgramacionFragment();
                // A headless InicioFragment is added with no container under the HomeFragment tag,
                // and addToBackStack records the whole transaction; back reverses it, removing the
                // section and restoring what contenido_menu held before.
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(new InicioFragment(),"HomeFragment").addToBackStack("HomeFragment")
                        .replace(R.id.contenido_menu,programacionFragment,item.getTitle().toString())
                        .commit();
                toolbar.setTitle(R.string.programaci_n);
                item.setChecked(true);

                break;
            case R.id.nav_vivo:
                EnvivoFragment envivoFragment= new EnvivoFragment();
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(new InicioFragment(),"HomeFragment").addToBackStack("HomeFragment")
                        .replace(R.id.contenido_menu,envivoFragment,item.getTitle().toString())
                        .commit();
                toolbar.setTitle(R.string.en_vivo);
                item.setChecked(true);
                break;
            case R.id.nav_momentos:
                MomentosFragment momentosFragment= new MomentosFragment();
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(new InicioFragment(),"HomeFragment").addToBackStack("HomeFragment")
                        .replace(R.id.contenido_menu,momentosFragment,item.getTitle().toString())
                        .commit();
                toolbar.setTitle(R.string.momentos);
                item.setChecked(true);
                break;
            case R.id.nav_lugares:

                LugaresFragment lugaresFragment= new LugaresFragment();
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(new InicioFragment(),"HomeFragment").addToBackStack("HomeFragment")
                        .replace(R.id.contenido_menu,lugaresFragment,item.getTitle().toString())
                        .commit();
                toolbar.setTitle(R.string.lugares);
                item.setChecked(true);
                break;
            case R.id.nav_noticias:
                NoticiasFragment noticiasFragment= new NoticiasFragment();
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(new InicioFragment(),"HomeFragment").addToBackStack("HomeFragment")
                        .replace(R.id.contenido_menu,noticiasFragment,item.getTitle().toString())
                        .commit();
                toolbar.setTitle(R.string.noticias);
                item.setChecked(true);
                break;
            case R.id.nav_historia:
                HistoriaFragment historiaFragment= new HistoriaFragment();
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(new InicioFragment(),"HomeFragment").addToBackStack("HomeFragment")
                        .replace(R.id.contenido_menu,historiaFragment,item.getTitle().toString())
                        .commit();
                toolbar.setTitle(R.string.historia);
                item.setChecked(true);
                break;

            // Share only opens a chooser: nothing is popped or replaced, and the current section
            // and toolbar title stay as they were.
            case R.id.nav_share:
                shareTextUrl();
                break;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Sends plain text through a system chooser, so the user picks the receiving app each time
     * rather than a default one.
     */
    private void shareTextUrl() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // This flag marks the chosen activity to be cleared from this task when the task is reset,
        // so relaunching the app from the launcher does not return to the share screen.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

// Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Fiestas del Caimán");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zentatia.fiestas");

        startActivity(Intent.createChooser(share, "Elige uno"));
    }

    /**
     * Maps string keys to drawer items so code outside the drawer can switch sections through the
     * same path; an unmatched key does nothing. For example, "02" selects nav_lugares.
     */
    public void onNavigationItemSelectedPublic(String key) {
        switch (key){
            case "menu":
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_menu));
                break;
            case "01":
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_programacion));
                break;
            case "02":
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_lugares));
                break;
            case "03":
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_vivo));
                break;
            case "04":
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_noticias));
                break;
            case "05":
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_historia));
                break;
            case "06":
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_momentos));
                break;
        }
    }

    /**
     * Loads the font asset on each call and spans it over the whole title, from 0 to its length;
     * SPAN_INCLUSIVE_INCLUSIVE extends the style to text inserted at either end.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getAssets(), "medinah.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }


    /**
     * true swaps the drawer icon for an up arrow whose click runs onBackPressed, and the flag
     * keeps repeated true calls from adding a new listener each time; false restores the drawer
     * icon.
     */
    public void showUpButton(boolean isback) {

        if (isback) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            if (!mToolBarNavigationListenerIsRegistered) {
                mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                mToolBarNavigationListenerIsRegistered = true;

            }

        } else {
            //Remove the/any drawer toggle listener
            mActionBar.setDisplayHomeAsUpEnabled(false);
            // With the indicator enabled again, the toggle opens the drawer on icon clicks, so the
            // up-arrow listener is dropped and the flag reset to allow the next registration.
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.setToolbarNavigationClickListener(null);

            mToolBarNavigationListenerIsRegistered = false;
        }

    }

    /**
     * Results with any other code, or without RESULT_OK, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code is RESULT_OK only if the user selects an Image
        if (requestCode ==  350 && resultCode == Activity.RESULT_OK){
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The lookup finds the section only if its drawer item title, used as the tag in
            // onNavigationItemSelected, equals the R.string.momentos text.
            Fragment fragment =  fragmentManager.findFragmentByTag(getResources().getString(R.string.momentos));
            // isVisible excludes a fragment that is attached but hidden, so the Uri reaches only
            // the section on screen; the cast needs the fragment under that tag to be a
            // MomentosFragment.
            if (fragment != null && fragment.isVisible()) {
                ((MomentosFragment) fragment).setImagenGaleria(data.getData());
            }

        }

    }
}
