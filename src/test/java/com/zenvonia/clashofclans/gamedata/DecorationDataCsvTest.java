/*
 * Tests of CsvLoader filling DecorationData objects. Header names are matched to fields, quoted
 * values and empty cells are handled, and a bad value is reported with the row, the value and the
 * target field.
 */
package com.zenvonia.clashofclans.gamedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util.CsvLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class DecorationDataCsvTest {

    @Test
    public void rowsAfterTheHeaderFillDecorationData() throws IOException {
        // The header row names the DecorationData field each column fills, and the rows that
        // follow become objects.
        String csv = "name,costResource,cost,amount,unlockLevel\n"
                + "CornflowerBed,Gold,2000,10,2\n"
                + "\"Flag, tall\",Elixir,,4,\"5\"\n";
        // parseObjects reads from any input stream, so the test builds its data in memory.
        List<DecorationData> rows = CsvLoader.parseObjects(
                new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)), DecorationData.class);
        assertEquals(2, rows.size());
        DecorationData bed = rows.get(0);
        assertEquals("CornflowerBed", bed.name);
        assertEquals(ResourceType.Gold, bed.costResource);
        assertEquals(2000, bed.cost);
        assertEquals(10, bed.amount);
        assertEquals(2, bed.unlockLevel);
        DecorationData flag = rows.get(1);
        assertEquals("Flag, tall", flag.name);
        assertEquals(ResourceType.Elixir, flag.costResource);
        assertEquals(0, flag.cost);
        assertEquals(5, flag.unlockLevel);
    }

    @Test
    public void aBadValueFailsNamingItsRowAndField() {
        try {
            // readObjects loads a named CSV resource and wraps a parse failure in a
            // RuntimeException whose cause is an IOException.
            CsvLoader.readObjects("csv/bad_decorations.csv", DecorationData.class);
            fail("a bad value must not load");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
            String message = e.getCause().getMessage();
            // The message must name the row, quote the bad value and give the field as
            // Class.field, so the row can be found and fixed.
            assertTrue(message, message.contains("Row 3") && message.contains("'ten'")
                    && message.contains("DecorationData.amount"));
        }
    }
}
