package com.baidu.ar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 51: the AR licence check reports the licence server's refusal to its callback. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {

    @Test
    public void initReportsTheRefusal() {
        List<Boolean> results = new ArrayList<>();
        Authenticator.init(RuntimeEnvironment.getApplication(), results::add);
        assertEquals(Collections.singletonList(false), results);
    }
}
