/*
 * Maps a phone number to an operator name using a prefix table read from a bundled XML resource.
 * PrefixesHolder parses the resource on first use into a map from prefix to operator name.
 * getOperatorByPhoneNumber normalizes the number with AppTools, looks up its first four characters
 * and falls back to its first three.
 */
package com.zalnovia.app.repositories.providers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnovia.app.R;
import com.zalnovia.appold.domain.Operator;
import com.zalnovia.appold.domain.OperatorList;
import com.zalnovia.appold.domain.Prefix;
import com.zalnovia.appold.tools.AppTools;
import com.zalnovia.appold.tools.StreamUtils;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class OperatorRepositoryImpl implements OperatorRepository {

    @NonNull
    private final PrefixesHolder prefixes;

    @Inject
    public OperatorRepositoryImpl(@NonNull final Context context) {
        prefixes = new PrefixesHolder(context);
    }

    @NonNull
    @Override
    public Maybe<String> getOperatorByPhoneNumber(@NonNull final String phoneNumber) {
        final String msisdn = AppTools.correctMsisdPrefix(phoneNumber);
        return prefixes.getPrefixes()
                .flatMapMaybe(prefixes -> {
                    // For "12345", p4 is "1234" and p3 is "123". With fewer than three characters
                    // both are null, and the result is empty.
                    final String p3 = (msisdn.length() >= 3 ? msisdn.subSequence(0, 3).toString() : null);
                    final String p4 = (msisdn.length() >= 4 ? msisdn.subSequence(0, 4).toString() : null);
                    String operator = null;
                    if (!TextUtils.isEmpty(p4)) {
                        operator = prefixes.get(p4);
                    }
                    // The four-character match is tried first, so a longer prefix entry takes
                    // precedence over a shorter one that also matches.
                    if (TextUtils.isEmpty(operator) && !TextUtils.isEmpty(p3)) {
                        operator = prefixes.get(p3);
                    }
                    // An unknown prefix completes the Maybe without a value instead of signalling
                    // an error.
                    return operator == null ? Maybe.empty() : Maybe.just(operator);
                });
    }

    private static final class PrefixesHolder {

        @NonNull
        private final Map<String, String> prefixesInternal = new HashMap<>();
        @NonNull
        private final Context context;
        /**
         * Set after the first load attempt, whether or not parsing succeeded, so later
         * subscriptions skip reading the resource.
         */
        private boolean prefixesLoaded;

        private PrefixesHolder(@NonNull final Context context) {
            this.context = context;
        }

        @NonNull
        private Single<Map<String, String>> getPrefixes() {
            // The flag's value is captured when getPrefixes is called, while the load runs in
            // doOnSuccess only when the Single is subscribed. The map emitted is the holder's own
            // map.
            return Single
                    .just(prefixesLoaded)
                    .doOnSuccess(result -> {
                        if (!result) {
                            loadOperatorsPrefixesInternal();
                            prefixesLoaded = true;
                        }
                    })
                    .map(result -> prefixesInternal);
        }

        /**
         * Builds a local map first and then replaces the contents of prefixesInternal. If reading
         * or parsing throws, the exception is swallowed, and whatever entries were gathered before
         * it, possibly none, become the table.
         */
        private void loadOperatorsPrefixesInternal() {
            InputStream xml = null;
            final Map<String, String> prefixes = new HashMap<>();
            try {
                xml = context.getResources().openRawResource(R.raw.operators);

                final Serializer serializer = new Persister();
                final OperatorList operatorList = serializer.read(OperatorList.class, xml);

                final List<Operator> operators = operatorList.getOperators();
                for (Operator operator : operators) {
                    for (Prefix prefix : operator.getPrefixList()) {
                        // A prefix listed under more than one operator keeps the operator read
                        // last.
                        prefixes.put(prefix.getPrefix(), operator.getName());
                    }
                }
            } catch (Exception e) {
                // ignore
            } finally {
                // Runs even on failure; xml may still be null here if opening the resource threw.
                StreamUtils.close(xml);
            }
            prefixesInternal.clear();
            prefixesInternal.putAll(prefixes);
        }
    }
}
