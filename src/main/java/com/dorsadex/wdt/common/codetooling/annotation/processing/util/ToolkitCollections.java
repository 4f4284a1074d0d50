package com.dorsadex.wdt.common.codetooling.annotation.processing.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class ToolkitCollections {

    private ToolkitCollections() {
        // Unused
    }

    /**
     * Returns a new map that keeps the source map's iteration order. Keys that transform to the
     * same value keep the last entry's value.
     */
    public static <K, V, R, S> Map<R, S> transformMap(Map<K, V> map, Function<? super K, ? extends R> keyFunction,
                                                      Function<? super V, ? extends S> valueFunction) {
        Map<R, S> result = new LinkedHashMap<>();
        map.forEach((key, value) -> result.put(keyFunction.apply(key), valueFunction.apply(value)));
        return result;
    }
}
