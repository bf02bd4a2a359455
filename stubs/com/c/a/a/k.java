// Stand-in for the CSV library's raw row reader; the parsing is commons-csv's.
package com.c.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

public class k {
    public List<String[]> a(InputStream stream) throws IOException {
        Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        List<String[]> rows = new ArrayList<String[]>();
        try {
            for (CSVRecord record : CSVFormat.DEFAULT.parse(reader)) {
                rows.add(record.values());
            }
        } catch (RuntimeException e) {
            throw new IOException(e.getMessage(), e);
        }
        if (!rows.isEmpty() && rows.get(0).length > 0 && rows.get(0)[0].startsWith("\uFEFF")) {
            rows.get(0)[0] = rows.get(0)[0].substring(1);
        }
        return rows;
    }
}
