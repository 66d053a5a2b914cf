/*
 * Checks that the myIncome link, for a logged-in user, resolves to IncomeActivity, and that the
 * page then shows the backend's three sums and its reward records. openLink returns the intent the
 * link would start. The activity built from that intent loads its data asynchronously, so the test
 * waits for the record fragment's adapter to fill before it reads the sum fields and the rows.
 */
package com.zenletia.galtabex.income;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.income.home.IncomeActivity;
import com.zenletia.galtabex.income.home.IncomeRecordFragment;
import com.zenletia.galtabex.income.home.repository.IncomeRecord;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The myIncome deep link of a logged-in user opens IncomeActivity: the sums on top, the rewards below. */
@RunWith(RobolectricTestRunner.class)
public class IncomeLinkTest {

    @Test
    public void incomeLinkShowsTheSumsAndTheRewards() throws Exception {
        TestBackend.start();
        TestBackend.logIn();

        Intent next = TestBackend.openLink(
                "{\"action\":\"myIncome\",\"response\":\"\",\"extra\":{}}");
        assertEquals(IncomeActivity.class.getName(), next.getComponent().getClassName());

        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class, next).setup().get();
        IncomeRecordFragment records = (IncomeRecordFragment) income.getSupportFragmentManager()
                .findFragmentById(R.id.income_record_container);
        // The sum fields are read only after the records arrive, so the test expects the sums to
        // be shown by the time the list has data.
        waitFor(() -> !records.getRecyclerAdapter().getRvDatas().isEmpty());
        assertEquals("42.50", ((TextView) income.findViewById(R.id.income_total_tv)).getText().toString());
        assertEquals("12.50", ((TextView) income.findViewById(R.id.income_uneffect_tv)).getText().toString());
        assertEquals("20.00", ((TextView) income.findViewById(R.id.income_withdraw_tv)).getText().toString());
        List<IncomeRecord> rows = records.getRecyclerAdapter().getRvDatas();
        assertEquals(2, rows.size());
        // Only the size and the first row's id 502 are checked, which pins the order in which the
        // rows are kept.
        assertEquals(502, rows.get(0).getId());
    }
}
