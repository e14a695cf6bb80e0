/*
 * Walks every nested class of R by reflection and checks that each id resolves to a compiled
 * resource whose entry name and type match the field and class names.
 */
package com.dramebex.android.thirteenlinequranapp;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyIdInRNamesTheCompiledResourceWithThatNumber() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getClasses()) {
			// styleable fields hold int arrays and attribute positions, not resource ids, so
			// resolving them would fail.
			if (type == R.styleable.class)
				continue;
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(type.getSimpleName() + "." + field.getName(), field.getName(),
						res.getResourceEntryName(id).replace('.', '_'));
				assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
			}
		}
	}
}
