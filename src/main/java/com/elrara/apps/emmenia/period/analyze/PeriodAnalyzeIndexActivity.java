/*
 * Lists recorded periods as rows of zero-padded start date, cycle length and duration. An extra
 * average row is appended last, which the adapter highlights. onCreate looks up the views before
 * loading, then wires the back button. With no periods the list is hidden and the empty label
 * shown instead.
 */
package com.elrara.apps.emmenia.period.analyze;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.common.AppBaseActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.vanchu.libs.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

//经期列表
public class PeriodAnalyzeIndexActivity extends AppBaseActivity {
	
	private TextView emptyView = null;	
	private ListView listView = null;
	private PeriodAnalyzeAdapter adapter = null;
	
	private List<PeriodAnalyzeItem> records = null;
	
	private View backButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {				
		super.onCreate(savedInstanceState);
		setContentView(R.layout.period_analyze_index_view);
		
		emptyView = (TextView) this.findViewById(R.id.period_analyze_index_empty);
		listView = (ListView) this.findViewById(R.id.period_analyze_index_list);
		backButton = this.findViewById(R.id.left_button);
		
		// Views must already be found here, since loading touches the list and the empty label.
		loadRecords();
		setupBackButton();
	}
	
	//加载数据
	private void loadRecords() {
		PeriodManager pm = PeriodManager.getInstance();
		// The shared manager is made ready before its periods are read.
		pm.ensureReady();
		List<VPeriod> vp = pm.getPeriods();
		if (vp == null || vp.size() <= 0) {
			//没有数据
			showEmptyState();
			return;
		} else {
			records = new ArrayList<PeriodAnalyzeItem>();
			for (int i = 0; i < vp.size(); i++) {
				VPeriod v = vp.get(i);
				VDate vd = v.getStartDate();				
				
				// Month and day are padded to two digits, so month 3 and day 7 become 03 and 07.
				String m = vd.getMonth() < 10 ? ("0" + vd.getMonth()) : (vd.getMonth()+"" );//月份
				String d = vd.getDay() < 10 ? ("0" + vd.getDay()) : (vd.getDay() + "");//日
				String time = vd.getYear() + "-" + m + "-" + d ;	
				
				PeriodAnalyzeItem pa = new PeriodAnalyzeItem(time, v.getCyclePeriod(), v.getDuration());//将数据填充到经期分析实体
				
				//开始时间,周期时长,经期时长
				records.add(pa);//添加到集合中
			}
			
			Logger.log(PeriodAnalyzeIndexActivity.class.getSimpleName(), " 数据大小："+records.size());
			
			if (records.size() <= 0) {
				showEmptyState();
				return;
			} else {
				//统计周期与经期
				int tPeriod = 0;
				int tCycle = 0;
				for (int i = 0; i < records.size(); i++) {
					PeriodAnalyzeItem item = records.get(i);
					tPeriod += item.getDuration();//得到经期
					tCycle += item.getCyclePeriod();//周期
				}
				
				// Integer division truncates: durations 5, 6 and 6 total 17 and average 5.
				int periodAve = tPeriod / records.size();//经期平均数
				int cycleAve = tCycle / records.size();//周期平均数
					
				// Like the period rows, the constructor takes cycle before duration.
				PeriodAnalyzeItem ave = new PeriodAnalyzeItem("平均", cycleAve, periodAve);
				records.add(ave);//添加平均周期和经期(“平均”，周期，经期)
				
				// The adapter is built after the average row is added, so that row is last and
				// drawn highlighted.
				adapter = new PeriodAnalyzeAdapter(this, records);
				listView.setAdapter(adapter);	//添加		
			}
		}
	}
	
	//空数据
	private void showEmptyState(){		
		// Only visibility changes here; the list gets no adapter.
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);		
	}
	
	private void setupBackButton(){				
		backButton.setOnClickListener(new FinishOnClickListener(this));
	}
	
	
	
	
}
