/*
 * Keeps DTOs in memory in one insertion-ordered map per runtime class, keyed by the id property;
 * loaderBeanList replaces a class's entries, and update works like insert.
 */
package ixrano.platform6.core.redisCacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform's cache manager: kept in memory, one map per DTO class, entries keyed
 * by the DTO's id.
 */
@Component
public class BaseCacheManager {
    private final Map<Class<?>, Map<String, Object>> caches = new ConcurrentHashMap<>();

    private Map<String, Object> cache(Class<?> type) {
        return caches.computeIfAbsent(type, t -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static String idOf(Object dto) {
        return (String) new BeanWrapperImpl(dto).getPropertyValue("id");
    }

    public <T> void loaderBeanList(Class<T> type, List<T> beans) {
        Map<String, Object> cache = cache(type);
        cache.clear();
        for (T bean : beans) {
            cache.put(idOf(bean), bean);
        }
    }

    public void insertCache(Object dto) {
        cache(dto.getClass()).put(idOf(dto), dto);
    }

    public void updateCache(Object dto) {
        insertCache(dto);
    }

    public void deleteCache(Object dto) {
        cache(dto.getClass()).remove(idOf(dto));
    }

    /** key names the platform's cache region; here the class alone picks the entries. */
    public void deleteCacheById(String id, String key, Class<?> type) {
        cache(type).remove(id);
    }

    public <T> T getCache(Class<T> type, String id) {
        return type.cast(cache(type).get(id));
    }

    public <T> List<T> getCacheList(Class<T> type) {
        Map<String, Object> cache = cache(type);
        synchronized (cache) {
            List<T> list = new ArrayList<>();
            for (Object bean : cache.values()) {
                list.add(type.cast(bean));
            }
            return list;
        }
    }
}
