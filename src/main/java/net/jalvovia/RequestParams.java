/*
 * Holds HTTP request parameters in five concurrent maps, one per kind: strings, streams, files,
 * file lists and arbitrary objects. put fills only the object map. flatten turns nested maps,
 * lists, arrays and sets into bracketed name-value pairs. toString renders the other maps first
 * and then the flattened object map as one query-like string, with placeholders standing in for
 * streams and files.
 */
package net.jalvovia;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 供请求调用的参数类 可通过调用 put() 方法 传入请求相关的参数
 * </p>
 * <p>
 * 目前支持传入 String/File/InputStream/Object 类型请求参数
 * </p>
 */
public final class RequestParams implements Serializable {

    // 存储所有参数的字段
    //存储键值对类型的参数 String
    public final ConcurrentHashMap<String, String> stringParams = new ConcurrentHashMap<String, String>();
    //存储InputStream 类型参数
    public final ConcurrentHashMap<String, Object> streamParams = new ConcurrentHashMap<String, Object>();
    //存储文件类型参数
    public final ConcurrentHashMap<String, Object> fileParams = new ConcurrentHashMap<String, Object>();
    /**
     * Each key maps to a list of file values; toString reports only the list's size.
     */
    public final ConcurrentHashMap<String, List<Object>> fileListParams = new ConcurrentHashMap<String, List<Object>>();
    //存储包装类型对象参数
    public final ConcurrentHashMap<String, Object> objectParams = new ConcurrentHashMap<String, Object>();

    /**
     * 内部charset默认utf-8
     */
    public String charset = "UTF-8";

    /**
     * 将参数分解成 {@link NameValuePair} 的集合
     *
     * @param key   传入参数可为null
     * @param value 传入参数不应为null , 不支持循环引用
     * @return 返回分解后的结果集合
     */
    public final List<NameValuePair> flatten(String key, Object value) {
        // For example, key null with a map {user: {name: a, tags: [x, y]}} gives user[name]=a,
        // user[tags][0]=x and user[tags][1]=y.
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            ArrayList<?> list = new ArrayList<Object>(map.keySet());
            // Ensure consistent ordering in query string
            // 如果键可对比排序, 进行一次排序
            if (list.size() > 0 && list.get(0) instanceof Comparable<?>) {
                // Only the first key decides whether sorting happens, and the whole key list is
                // then sorted by natural order.
                Collections.sort((List<String>) list);
            }
            for (Object nestedKey : list) {
                // Entries with non-String keys or null values produce no pairs.
                if (nestedKey instanceof String) {
                    Object nestedValue = map.get(nestedKey);
                    if (nestedValue != null) {
                        params.addAll(flatten((key == null ? (String) nestedKey : String.format(Locale.US, "%s[%s]", key, nestedKey)), nestedValue));
                    }
                }
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0, l = list.size(); i < l; ++i) {
                // List and array elements get an index suffix and keep their order: key[0],
                // key[1], and so on.
                params.addAll(flatten(String.format(Locale.US, "%s[%d]", key, i), list.get(i)));
            }
        } else if (value instanceof Object[]) {
            Object[] objs = (Object[]) value;
            for (int i = 0, l = objs.length; i < l; ++i) {
                params.addAll(flatten(String.format(Locale.US, "%s[%d]", key, i), objs[i]));
            }
        } else if (value instanceof Set<?>) {
            Set<?> set = (Set<?>) value;
            for (Object obj : set) {
                // Every set element reuses the same key, giving repeated pairs such as tag=a&tag=b
                // in the set's iteration order.
                params.addAll(flatten(key, obj));
            }
        } else if (value != null) {
            //注意value = null 的情况
            params.add(new BasicNameValuePair(key, value.toString()));
        }
        return params;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        // Output order follows the kind of parameter: strings, streams, files, file lists, then
        // objects, and within each of the first four it follows map iteration order. Values are
        // appended as stored, without URL encoding.
        for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }
        for (ConcurrentHashMap.Entry<String, Object> entry : streamParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append("STREAM");
        }
        for (ConcurrentHashMap.Entry<String, Object> entry : fileParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append("FILE");
        }
        for (ConcurrentHashMap.Entry<String, List<Object>> entry : fileListParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append("FILES(SIZE=").append(entry.getValue().size()).append(")");
        }
        // objectParams is flattened with a null root key, so its top-level keys appear without
        // brackets and in sorted order.
        List<NameValuePair> objectParamsPairs = flatten(null, objectParams);
        for (NameValuePair pair : objectParamsPairs) {
            if (result.length() > 0)
                result.append("&");
            result.append(pair.getName());
            result.append("=");
            result.append(pair.getValue());
        }
        return result.toString();
    }

    /**
     * 添加一组键值对, key 或 value 为 null 时忽略
     */
    public final void put(String key, Object value) {
        if (key != null && value != null) {
            // A repeated key replaces the earlier value.
            objectParams.put(key, value);
        }

    }
}
