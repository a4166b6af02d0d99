package ixrano.platform6.commons.utils;

import ixrano.platform6.core.domain.BeanDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import java.beans.PropertyDescriptor;
import java.util.Date;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Stand-in for the platform's POJO utilities: stamping the creation and update fields and merging
 * one bean's properties onto another.
 */
public final class PojoUtil {
    /** Stands in for the platform's sign-in: every change is made by this user. */
    private static final String SIGNED_IN_USER_ID = "1";

    private PojoUtil() {
    }

    public static void setSysProperties(BeanDTO dto, PlatformConstant.OpType opType) {
        Date now = new Date();
        if (opType == PlatformConstant.OpType.insert) {
            dto.setCreatedBy(SIGNED_IN_USER_ID);
            dto.setCreationDate(now);
        }
        dto.setLastUpdatedBy(SIGNED_IN_USER_ID);
        dto.setLastUpdateDate(now);
    }

    /**
     * Copies source's readable properties onto target's writable ones of the same name; with
     * ignoreNull, a null value on source leaves target's value as it is.
     */
    public static void copyProperties(Object target, Object source, boolean ignoreNull) {
        BeanWrapper from = new BeanWrapperImpl(source);
        BeanWrapper to = new BeanWrapperImpl(target);
        for (PropertyDescriptor pd : from.getPropertyDescriptors()) {
            String name = pd.getName();
            if (from.isReadableProperty(name) && to.isWritableProperty(name)) {
                Object value = from.getPropertyValue(name);
                if (value != null || !ignoreNull) {
                    to.setPropertyValue(name, value);
                }
            }
        }
    }
}
