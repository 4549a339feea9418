package com.galdedex.kids;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void packagedResourcesAnswerToTheIdsOfRJava() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.galdedex.kids", app.getPackageName());
        assertEquals(R.string.app_name, app.getResources().getIdentifier("app_name", "string", "com.galdedex.kids"));
    }
}
