/*
 * Checks, under Robolectric, that DbManager saves a patrol task together with its points and their
 * picture paths, finds them again by field equality on either bean type, and removes a point on
 * delete. After each test the static DbManager.database field is set back to null, so no handle
 * from one test's environment is kept for the next.
 */
package com.dd2007.app.jzgj.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @After
    public void closeDatabase() {
        DbManager.database = null;
    }

    @Test
    public void savedTaskIsFoundByEqualsWithItsPointsAndGoneAfterDelete() {
        PatrolSonTaskBean point = new PatrolSonTaskBean();
        point.setId("p1");
        point.setCodeId("CODE-7");
        // The point carries one picture so the query can show that nested picture paths are stored
        // and read back.
        point.getSelectList().add(new DeviceXjPictureBean("/sdcard/a.jpg"));
        PatrolTaskBean task = new PatrolTaskBean();
        task.setId("t1");
        // A modifiable copy is passed, since Collections.singletonList gives a list that cannot be
        // changed.
        task.setSonTaskList(new ArrayList<>(Collections.singletonList(point)));
        DbManager.savePatrolTaskList(Collections.singletonList(task));

        List<PatrolSonTaskBean> found = DbManager.queryByEquals(PatrolSonTaskBean.class, "codeId", "CODE-7");
        assertEquals(1, found.size());
        assertEquals("/sdcard/a.jpg", found.get(0).getSelectList().get(0).getPath());
        // Reading the task back by id must bring its one point with it, which shows the link
        // between task and point was saved.
        assertEquals(1, DbManager.queryByEquals(PatrolTaskBean.class, "id", "t1").get(0).getSonTaskList().size());
        // A code that was never saved gives an empty list, not null.
        assertTrue(DbManager.queryByEquals(PatrolSonTaskBean.class, "codeId", "CODE-8").isEmpty());

        DbManager.deletePatrolSonTask(found.get(0));
        assertTrue(DbManager.queryByEquals(PatrolSonTaskBean.class, "codeId", "CODE-7").isEmpty());
    }
}
