/*
 * Tests that dispose on a LifecycleObserverDisposable takes its observer off the owner's
 * lifecycle. The observer records ON_CREATE before disposal and nothing after.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LifecycleObserverDisposableTest {

    static class Owner implements LifecycleOwner {
        /**
         * createUnsafe skips the main-thread checks, so a plain JUnit test can drive the registry
         * without Android.
         */
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void disposeTakesTheObserverOffTheLifecycle() {
        Owner owner = new Owner();
        List<Lifecycle.Event> events = new ArrayList<>();
        LifecycleEventObserver observer = (source, event) -> events.add(event);
        owner.registry.addObserver(observer);
        // Moving the registry to CREATED sends ON_CREATE to the observer, which shows it is
        // attached before disposal.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        assertEquals(List.of(Lifecycle.Event.ON_CREATE), events);

        // After dispose, the ON_START below must not reach the observer, so the list must still
        // hold only ON_CREATE.
        new LifecycleObserverDisposable(owner, observer).dispose();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals(List.of(Lifecycle.Event.ON_CREATE), events);
    }
}
