package ixrano.platform6.api.mobile;

import ixrano.platform6.api.mobile.dto.MobileAppDTO;
import ixrano.platform6.core.redisCacheManager.BaseCacheManager;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads mobile apps from the cache that MobileLoaderImpl fills at start and the app services keep
 * in step.
 */
@Service
public class MobileAPI {
    @Autowired
    private BaseCacheManager baseCacheManager;

    public MobileAppDTO getMobileAppById(String id) {
        return baseCacheManager.getCache(MobileAppDTO.class, id);
    }

    public List<MobileAppDTO> getAllMobileApps() {
        return baseCacheManager.getCacheList(MobileAppDTO.class);
    }
}
