/*
 * Robolectric tests that drive ad providers from AdFactory and DrawFeedAdProvider through load,
 * show and destroy. They check the views placed in a container, the screens started and the order
 * of events recorded by one AdEvents.
 */
package com.midenix.ads;

import static com.midenix.ads.AdEvents.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midenix.ads.base.NativeInterActivity;
import com.midenix.ads.base.TransparentFullVideoActivity;
import com.midenix.ads.callback.AdProvider;
import com.midenix.ads.provider.DrawFeedAdProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdProvidersTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * A fresh AdEvents per test, since JUnit creates a new test instance for each test method.
     */
    private final AdEvents listener = new AdEvents();

    @Before
    public void setUp() {
        // setup runs the activity to resumed, so providers can add views and start screens.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private AdProvider load(AdProvider ad) {
        ad.setListener(listener);
        ad.loadAd();
        // Lets the load finish before isReady is checked; the assert fails any provider that did
        // not load.
        idle();
        assertTrue(ad.isReady());
        return ad;
    }

    @Test
    public void nativeFeedFillsTheContainerAndReportsCreativeClick() {
        load(AdFactory.create(activity, "901", AdType.CSJ_FEED)).show(container);
        idle();
        assertEquals(1, container.getChildCount());
        // The title is "Ad " followed by the id, e.g. "Ad 901".
        assertEquals("Ad 901", ((TextView) container.findViewById(R.id.ad_title_tv)).getText().toString());
        // A click on the inflated view itself counts as the creative click.
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), listener.events);
    }

    @Test
    public void feedShowsWithoutALoadedAdDoNothing() {
        AdProvider feed = AdFactory.create(activity, "901", AdType.CSJ_FEED);
        // Showing before load, showing an unloaded interstitial with no container, and showing
        // after destroy must each add nothing and must not throw.
        feed.show(container);
        AdFactory.create(activity, "902", AdType.CSJ_FEED_INTER).show(null);
        load(feed).destroy();
        feed.show(container);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void feedInterstitialOpensItsScreenAndCloseReportsCompleteThenClose() {
        load(AdFactory.create(activity, "902", AdType.CSJ_FEED_INTER)).show(null);
        // The interstitial has a screen of its own, opened from the intent that show started.
        NativeInterActivity screen = AdEvents.open(NativeInterActivity.class);
        screen.findViewById(R.id.feed_inter_close).performClick();
        assertTrue(screen.isFinishing());
        // Closing reports complete before close.
        assertEquals(Arrays.asList("loaded", "shown", "complete", "close"), listener.events);
    }

    @Test
    public void fullScreenVideoPlaysInItsScreen() {
        AdProvider ad = load(AdFactory.create(activity, "903", AdType.CSJ_FULL_VIDEO));
        ad.show(null);
        TransparentFullVideoActivity screen = AdEvents.open(TransparentFullVideoActivity.class);
        // The video runs to completion while the screen is set up, so all four events are already
        // in.
        assertEquals(Arrays.asList("loaded", "shown", "complete", "close"), listener.events);
        assertTrue(screen.isFinishing());
        // After it has played, the provider no longer reports ready.
        assertFalse(ad.isReady());
    }

    @Test
    public void drawFeedPutsTheSdkViewIntoTheContainer() {
        AdProvider ad = load(new DrawFeedAdProvider(activity, "904"));
        ad.show(container);
        assertEquals(1, container.getChildCount());
        assertEquals("Ad 904", container.getChildAt(0).getContentDescription());
        FrameLayout other = new FrameLayout(activity);
        // Showing into another container moves the single view, leaving the first container empty.
        ad.show(other);
        assertEquals(0, container.getChildCount());
        assertEquals(1, other.getChildCount());
    }
}
