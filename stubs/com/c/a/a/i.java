// Stand-in for the CSV library's object reader: the first row is the header, each later row fills
// one new object through the fields annotated with c.
package com.c.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class i<T> {
    private final Class<T> type;
    private final h converter;

    public i(Class<T> type, h converter) {
        this.type = type;
        this.converter = converter;
    }

    public List<T> a(InputStream stream) throws IOException {
        List<String[]> rows = new k().a(stream);
        List<T> result = new ArrayList<T>();
        if (rows.isEmpty()) {
            return result;
        }
        List<String> header = Arrays.asList(rows.get(0));
        List<Field> fields = new ArrayList<Field>();
        List<Integer> columns = new ArrayList<Integer>();
        for (Class<?> cl = type; cl != null && cl != Object.class; cl = cl.getSuperclass()) {
            for (Field field : cl.getDeclaredFields()) {
                c column = field.getAnnotation(c.class);
                if (column == null) {
                    continue;
                }
                int index = column.b().isEmpty() ? column.a() : header.indexOf(column.b());
                if (index < 0) {
                    throw new IOException("No column for field " + field.getName() + " in " + header);
                }
                field.setAccessible(true);
                fields.add(field);
                columns.add(index);
            }
        }
        for (int r = 1; r < rows.size(); r++) {
            String[] row = rows.get(r);
            T object = newObject();
            for (int f = 0; f < fields.size(); f++) {
                int index = columns.get(f);
                String cell = index < row.length ? row[index].trim() : "";
                if (cell.isEmpty()) {
                    continue;
                }
                Field field = fields.get(f);
                try {
                    field.set(object, convert(field.getType(), cell));
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    throw new IOException("Row " + (r + 1) + ", column " + (index + 1) + ": bad value '" + cell
                            + "' for " + type.getSimpleName() + "." + field.getName(), e);
                }
            }
            result.add(object);
        }
        return result;
    }

    private T newObject() throws IOException {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot create " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object convert(Class<?> target, String cell) {
        if (target == String.class) {
            return cell;
        } else if (target == int.class || target == Integer.class) {
            return Integer.valueOf(cell);
        } else if (target == long.class || target == Long.class) {
            return Long.valueOf(cell);
        } else if (target == float.class || target == Float.class) {
            return Float.valueOf(cell);
        } else if (target == double.class || target == Double.class) {
            return Double.valueOf(cell);
        } else if (target == boolean.class || target == Boolean.class) {
            if (cell.equalsIgnoreCase("true") || cell.equals("1")) {
                return Boolean.TRUE;
            } else if (cell.equalsIgnoreCase("false") || cell.equals("0")) {
                return Boolean.FALSE;
            }
            throw new IllegalArgumentException("not a boolean");
        } else if (target.isEnum()) {
            return converter.a((Class) target, cell);
        }
        throw new IllegalArgumentException("unsupported field type " + target.getName());
    }
}
