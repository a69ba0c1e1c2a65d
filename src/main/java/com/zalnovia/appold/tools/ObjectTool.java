package com.zalnovia.appold.tools;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ObjectTool {
    /**
     * @return integer. if an error occurred return 0.
     */
    public static int convertStrToInt(@NonNull String value){
        try{
            return "".equals(value.trim()) ? 0 : Integer.valueOf(value.trim());
        }catch(NumberFormatException e){
            return 0;
        }
    }


    /**
     * @param inputStr - input string.
     * @param delimeter regular expresion delimeter regular expressions expresion: \\| delimeter - |
     * @return  list of strings
     */
    @NonNull
    public static List<String> splitToList(@Nullable String inputStr, @Nullable String delimeter) {
        List<String> res = new ArrayList<>();
        if(!TextUtils.isEmpty(inputStr) && !TextUtils.isEmpty(delimeter)){
            for(String item : inputStr.split(delimeter)){
                if(item != null && !TextUtils.isEmpty(item.trim())){
                    res.add(item);
                }
            }
        }
        return res;
    }

    /**
     * Возвращает распарсенное значение поля Serializable.
     *
     * @param bundle объект-источник. Может быть <code>null</code>.
     * @param key    ключ значения.
     * @param type   тип значения.
     * @return извлеченное значение, приведенное к {@code T}.
     * @throws {@link ClassCastException}  если сохраненное значение не приводится к {@code T}.
     */
    public static <T> T objectFromBundle(@Nullable Bundle bundle, @NonNull String key, @NonNull Class<T> type) {
        //noinspection unchecked
        Serializable serializable = bundle == null ? null : bundle.getSerializable(key);
        if (serializable != null) {
            if (type.isInstance(serializable)) {
                return (T) serializable;
            }
            throw new ClassCastException();
        }
        return null;
    }

    @NonNull
    public static <T> T getNotNull(@Nullable T object, @NonNull T defValue) {
        return object == null ? defValue : object;
    }
}
