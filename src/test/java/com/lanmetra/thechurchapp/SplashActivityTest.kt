/*
 * Robolectric tests of how SplashActivity routes launches and links, and of the pages those routes
 * open. launch returns the intents the splash started, routes shortens each to class initials plus
 * handler name or tab, and open runs the last started activity so its fragment, React props and
 * action bar can be checked.
 */
package com.lanmetra.thechurchapp

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Parcel
import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.facebook.react.ReactRootView
import com.lanmetra.thechurchapp.dataObjects.Constants
import com.lanmetra.thechurchapp.handlers.bible.*
import com.lanmetra.thechurchapp.handlers.common.*
import com.lanmetra.thechurchapp.wateroflife.R
import com.lanmetra.util.ApplicationInstance
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

  /** The activities that SplashActivity started, oldest first. */
  private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): List<Intent> {
    // setup runs create, start and resume; routing must finish the splash.
    val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    assertTrue(splash.isFinishing)
    // nextStartedActivity hands back the newest remaining intent and null when none are left,
    // hence the reverse.
    return generateSequence { shadowOf(splash).nextStartedActivity }.toList().reversed()
  }

  private fun launch(link: String) = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

  /** Each started activity's initials (MA: MainActivity), then its handler or tab. */
  private fun routes(started: List<Intent>) = started.map {
    // For example ReactModalFragmentHostActivity gives RMFHA; the tab extra is read only when
    // there is no handler extra.
    it.component!!.className.substringAfterLast('.').filter(Char::isUpperCase) + " " +
      (NavigationHandler.getSapHandlerFromIntent(it)?.handlerName ?: it.getStringExtra(MainActivity.KEY_TAB_ID))
  }

  /** Starts the activity that a SAP link to this handler opens last. */
  private fun open(json: String) = launch("wateroflife://open?sap=[$json]").last().let {
    // Rebuilds the started activity from its intent, so the page gets the parcelled handler; the
    // controller is returned so a test can recreate it.
    Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup()
  }

  private val Activity.page get() = fragmentManager.findFragmentById(R.id.fragment_container) as ReactNativeHandlerFragment
  private val Activity.root get() = page.view as ReactRootView
  private val Activity.background get() = (root.background as ColorDrawable).color
  private val primary get() = Color.parseColor(ApplicationInstance.getThemePalette().primary)

  @Test
  fun launchOpensMainTabsAtDefaultTabOrLoggedInTab() {
    // A plain launcher intent gives only the main tabs at the default tab, with CLEAR_TOP.
    val started = launch()
    assertEquals(listOf("MA home"), routes(started))
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started[0].flags)
    // Any session id value counts as logged in and switches the opened tab.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(Constants.KEY_SESSIONID, "s").commit()
    assertEquals(listOf("MA 9HVX43"), routes(launch()))
  }

  @Test
  fun sapLinkOpensEachPageAfterMainTabsUnlessOneIsModalOrNone() {
    // Pages open after the main tabs in list order; unknown handler x is dropped.
    assertEquals(listOf("MA home", "RFFA bible", "RFFA blockPage"),
      routes(launch("""wateroflife://open?sap=[{"handler":"bible"},{"handler":"blockPage"},{"handler":"x"}]""")))
    // One KITMODAL page means the main tabs are not opened first, and that page goes to the modal
    // host.
    assertEquals(listOf("RFFA bible", "RMFHA blockPage"),
      routes(launch("""wateroflife://open?sap=[{"handler":"bible"},{"handler":"blockPage","presentationStyle":"KITMODAL"}]""")))
    // An empty sap list still reaches the main tabs, here twice, the second time at tab default.
    assertEquals(listOf("MA home", "MA default"), routes(launch("wateroflife://open?sap=[]")))
  }

  @Test
  fun pageLinkAndHandlerExtraOpenTheirPage() {
    // The host names the handler and data is its JSON, so theme arrives in the parcelled handler.
    val started = launch("""wateroflife://blockPage?data={"theme":"dark"}""")
    assertEquals(listOf("MA home", "RFFA blockPage"), routes(started))
    assertEquals("dark", NavigationHandler.getSapHandlerFromIntent(started[1])!!.theme)
    val intent = Intent(Intent.ACTION_MAIN).putExtra(NavigationHandler.KEY_HANDLER, BibleHandler())
    assertEquals(listOf("MA home", "RFFA bible"), routes(launch(intent)))
  }

  @Test
  fun phoneIsHeldInPortraitTabletIsNotAndStopStoresAccessTime() {
    // Stopping the splash is what must store the last-accessed time.
    val controller = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop()
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, controller.get().requestedOrientation)
    assertTrue(PreferenceManager.getDefaultSharedPreferences(controller.get()).contains(Constants.KEY_LAST_ACCESSED_AT))
    // sw600dp meets DeviceUtils' 600dp threshold, so the orientation is left unspecified.
    RuntimeEnvironment.setQualifiers("sw600dp")
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, Robolectric.buildActivity(SplashActivity::class.java).setup().get().requestedOrientation)
  }

  @Test
  fun blockPageFromDeepLinkGetsItsPropsAndTopBar() {
    // Fields beyond the shared ones reach the React props, and data carries the page JSON itself.
    val activity = open("""{"handler":"blockPage","title":"T","fallbackResource":"f","includeInboxButton":true}""").get()
    val props = activity.root.appProperties!!
    assertEquals("BlockPage", activity.root.jsModuleName)
    assertTrue(props.getString("data")!!.startsWith("""{"title":"T","fallbackResource":"f""""))
    assertEquals(listOf("f", true, false), listOf(props.getString("fallbackResource"), props.getBoolean("includeInboxButton"), props.getBoolean("pageGradientEnabled")))
    val title = activity.actionBar!!.title as Spanned
    // No title color is set, so the white tint colors the title.
    assertEquals(Color.WHITE, title.getSpans(0, title.length, ForegroundColorSpan::class.java)[0].foregroundColor)
    // With no styles, page background and status bar both use the palette primary.
    assertEquals(listOf(primary, primary), listOf(activity.background, activity.window.statusBarColor))
  }

  @Test
  fun blockPageBackgroundAndTopBarFollowStyles() {
    // page background, bar shown, then the bar's background, tint and border
    for ((json, expected) in listOf(
      """"presentationStyle":"KITMODAL","topBarStyle":"TRANSPARENT","theme":"dark"""" to listOf(0, false, primary, Color.WHITE, null),
      """"topBarStyle":"HIDDEN","theme":"dark"""" to listOf(Color.BLACK, false, 0, Color.WHITE, Color.LTGRAY),
      """"customTopBarStyle":"TRANSPARENT","theme":"light"""" to listOf(Color.WHITE, true, 0, Color.BLACK, Color.LTGRAY),
      """"customTopBarStyle":"HIDDEN"""" to listOf(primary, true, 0, Color.WHITE, Color.LTGRAY))) {
      // Outside the modal, theme picks the page background (dark black, light white, none primary)
      // and light gives a black tint; in the KITMODAL row the page is transparent (0), the bar
      // keeps primary and has no border.
      val activity = open("""{"handler":"blockPage",$json}""").get()
      // Checks the fragment's builder, not the applied bar, so hidden bars are covered too.
      val bar = activity.page.themeBuilderForTopBar
      assertEquals(json, expected, listOf(activity.background, activity.actionBar?.isShowing == true, bar.backgroundColor, bar.tintColor, bar.borderColor))
    }
  }

  @Test
  fun blockPageHandlerComesBackWholeFromParcel() {
    // Every field set, nested blocks included, so a lost one would show.
    val handler = HandlerType.create("blockPage", """{"title":"T","blocks":{"a":[1]},"fallbackResource":"f","includeInboxButton":true,
      "pageGradientEnabled":true,"topBarStyle":"HIDDEN","customTopBarStyle":"TRANSPARENT","presentationStyle":"KITMODAL","theme":"dark"}""")!!
    val parcel = Parcel.obtain()
    // The handler travels as an Intent extra, the same path open uses; the parcel is rewound
    // before reading.
    Intent().putExtra(NavigationHandler.KEY_HANDLER, handler).writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    val copy = NavigationHandler.getSapHandlerFromIntent(Intent.CREATOR.createFromParcel(parcel))!!
    assertEquals(listOf(handler.javaClass, handler.toJson()), listOf(copy.javaClass, copy.toJson()))
  }

  @Test
  fun onlyFailedAttemptedRefreshBeforeLoginReloadsBlockPage() {
    val activity = open("""{"handler":"blockPage"}""").get()
    val handler = activity.page.handler!!
    val props = activity.root.appProperties
    // succeeded, refresh attempted, login attempted, reloads
    for ((succeeded, refresh, login, reloads) in listOf(
      listOf(true, true, false, false), listOf(false, false, false, false), listOf(false, true, true, false), listOf(false, true, false, true))) {
      // Only a failed refresh with a refresh attempted and no login attempted reloads; the
      // reloading row comes last, since dataState stays LOADED after it.
      handler.hasAttemptedAuthRefresh = refresh
      handler.hasAttemptedAuthLogin = login
      handler.onAuthRefreshSucceeded(succeeded)
      // A reload shows as LOADED state and a props Bundle that is not the first one.
      assertEquals(listOf(reloads, reloads), listOf(handler.dataState == Handler.DataState.LOADED, activity.root.appProperties !== props))
    }
  }

  @Test
  fun biblePageFromDeepLinkIsTransparentOnlyForTransparentStyle() {
    // Transparent yields a null builder background, and customTopBarStyle decides over
    // topBarStyle: HIDDEN with TRANSPARENT gives primary.
    for ((json, barColor) in listOf(""""customTopBarStyle":"TRANSPARENT"""" to null, """"topBarStyle":"TRANSPARENT"""" to null,
      """"customTopBarStyle":"HIDDEN","topBarStyle":"TRANSPARENT"""" to primary)) {
      val activity = open("""{"handler":"bible",$json}""").get()
      assertTrue(activity.page is BibleFragment)
      assertEquals(listOf("Bible", primary, barColor), listOf(activity.root.jsModuleName, activity.background, activity.page.themeBuilderForTopBar.backgroundColor))
    }
  }

  @Test
  fun modalHostShowsThePageAgainWhenRecreated() {
    val controller = open("""{"handler":"blockPage","presentationStyle":"KITMODAL"}""")
    val first = controller.get().page
    // recreate saves and restores state, so onCreate skips adding; one fragment that is a new
    // instance shows the page came back without a duplicate.
    val activity = controller.recreate().get()
    assertEquals(listOf(activity.page), activity.fragmentManager.fragments)
    assertNotSame(first, activity.page)
    assertEquals(listOf("BlockPage", 0), listOf(activity.root.jsModuleName, activity.background))
  }
}
