/*
 * Stores itself in a static field for getApp, then builds the Dagger component, which fills the
 * three injected fields. getRetrofitService and getPermissionRepository hand those fields out, so
 * they are null until onCreate has run. getOperator reads the SIM's operator code and looks it up
 * in an XML list that Simple XML's Persister parses again on every call.
 */
package com.zalnovia.app;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.di.DaggerAppComponent;
import com.zalnovia.app.repositories.common.PermissionRepository;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.domain.Operator;
import com.zalnovia.appold.domain.OperatorList;
import com.zalnovia.appold.tools.StreamUtils;

import org.simpleframework.xml.core.Persister;

import java.io.InputStream;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application: builds the Dagger graph that injects every activity and fragment.
 */
public class CApplication extends Application implements HasAndroidInjector {

    /**
     * Set in onCreate; getApp returns null before that.
     */
    private static CApplication app;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    RetrofitService retrofitService;
    @Inject
    PermissionRepository permissionRepository;

    public static CApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Injection fills androidInjector, which dagger.android then uses through
        // androidInjector() to inject activities and fragments.
        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }

    public PermissionRepository getPermissionRepository() {
        return permissionRepository;
    }

    /** The operator of the SIM card, from the operators in res/raw/operators; null if unknown. */
    public Operator getOperator() {
        // getSystemService can return null, which is treated like an unknown SIM.
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String simOperator = telephony == null ? null : telephony.getSimOperator();
        if (simOperator == null) {
            return null;
        }
        InputStream xml = getResources().openRawResource(R.raw.operators);
        try {
            for (Operator operator : new Persister().read(OperatorList.class, xml).getOperators()) {
                // The SIM's code is compared with mcc and mnc joined as strings, e.g. mcc "510"
                // and mnc "10" give "51010"; the first match in file order wins.
                if (simOperator.equals(operator.getMcc() + operator.getMnc())) {
                    return operator;
                }
            }
        } catch (Exception e) {
            // A parse failure is logged and the operator is reported as unknown (null).
            Logr.e(e);
        } finally {
            // Runs on every exit, including the early return of a match.
            StreamUtils.close(xml);
        }
        return null;
    }
}
