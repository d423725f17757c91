/*
 * JUnit checks on the generated R class, read through reflection. The first checks that each int
 * field in R.styleable, split at its first underscore into an array name and an attr name, indexes
 * that attr's id out of the array. The second checks that ids in every other nested class are
 * unique and share one upper 16 bits with package byte 0x7f, distinct per class.
 */
package com.syderix.dragbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void everyStyleableIndexPicksItsAttrOutOfItsArray() throws Exception {
        int checked = 0;
        for (Field index : R.styleable.class.getFields()) {
            if (index.getType() != int.class) {
                continue;
            }
            String name = index.getName();
            int underscore = name.indexOf('_');
            // For a field named Foo_bar, this reads the array Foo, and the next line reads attr
            // bar.
            int[] array = (int[]) R.styleable.class.getField(name.substring(0, underscore)).get(null);
            int attr = R.attr.class.getField(name.substring(underscore + 1)).getInt(null);
            assertEquals(name, attr, array[index.getInt(null)]);
            checked++;
        }
        // Pins the number of index fields, so adding or removing one fails until this count
        // changes.
        assertEquals(9, checked);
    }

    @Test
    public void idsOfEachTypeAreDistinctAndShareTheirOwnTypeByte() throws Exception {
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Set<Integer> ids = new HashSet<>();
            Field[] fields = type.getFields();
            // The top 16 bits hold the package and type bytes, for example 0x7f010003 >>> 16 gives
            // 0x7f01.
            int typeByte = fields[0].getInt(null) >>> 16;
            for (Field field : fields) {
                int id = field.getInt(null);
                assertTrue(type.getSimpleName() + "." + field.getName() + " repeats an id", ids.add(id));
                assertEquals(type.getSimpleName() + "." + field.getName(), typeByte, id >>> 16);
            }
            // Shifting the 16-bit value right by 8 more leaves only the package byte.
            assertEquals(0x7f, typeByte >>> 8);
            assertTrue(type.getSimpleName() + " shares its type byte", typeBytes.add(typeByte));
        }
        // Every add succeeded, so this is the count of non-styleable nested classes.
        assertEquals(10, typeBytes.size());
    }
}
