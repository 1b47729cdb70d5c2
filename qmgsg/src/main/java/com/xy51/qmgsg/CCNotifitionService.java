/*
 * Runs a background poller that posts a status-bar notification whenever a queued message's clock
 * time comes round. Other code queues NotificationMessage entries through the static addMessage
 * and clearMessage methods. Once the service is started, PushThread wakes about once a second and
 * calls checkPushStatue while holding the list's lock. A match copies that entry's title and text
 * into the service fields, and showNotification then reads them. Because the list, the poller and
 * the id counter are static, they are shared by every instance of the service.
 */
package com.xy51.qmgsg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CCNotifitionService extends Service {
	
	public CCNotifitionService(){
		System.out.println("CCNotifitionService.CCNotifitionService()");
	}
	
	public CCNotifitionService(Context context) {
	}

	@Override  
    public IBinder onBind(Intent arg0) {
        return null;  
    }  
 
	@Override 
	public void onCreate() {
		super.onCreate();
		// Kept in a static field so the service can be reached without a binding; nothing shown
		// here reads it.
		myService = this;
	}

	@Override  
    public void onStart(Intent intent, int startId) {  
		Log.v("mylog", "start service");
		// A second start reuses the existing PushThread and only clears its exit flag, so repeated
		// starts do not launch a second poller.
		if (mythread != null){
			mythread.threadExit = false;
		}else{
			mythread = new PushThread();
			new Thread(mythread).start();  
		}		
    }  	
	
	@Override  
    public void onDestroy() {
        super.onDestroy();  
    }    
   
	public boolean checkPushStatue()  
	{	 
		// Scans in list order and stops at the first entry whose hour, minute and second equal the
		// current time, so an entry fires only if a poll lands inside its exact second. A null
		// entry ends the whole scan with false, even if later entries are due.
		if (mMessageList.size() > 0){
			int listSize = mMessageList.size();
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			int second = c.get(Calendar.SECOND);  
			
			for (int i = 0; i < listSize; i++ ){
				NotificationMessage temp = mMessageList.get(i);
				if (temp == null){
					Log.v("mylog", "null  " + i);		
					return false;
				}
				if (temp.hour == hour &&
					temp.min == minute &&
					temp.sec == second){
					mmessage = mMessageList.get(i).getMessage(); 
					title = mMessageList.get(i).getTitle();
					if (temp.repeat == false){
						// Removing at index i is safe here because the method returns right after,
						// so the loop never sees the shifted indices. Repeating entries stay and
						// fire again the next day.
						mMessageList.remove(i);
					}
					return true;
				}
			}	
		}			
		return false;		
	}  

	public void showNotification() {  		
		// Uses the title and text that the preceding checkPushStatue call stored, so it must run
		// after a true result.
		Notification notification = new Notification(R.drawable.icon, mmessage, System.currentTimeMillis()); 
		notification.defaults = Notification.DEFAULT_SOUND; 

		Intent it = new Intent(Intent.ACTION_MAIN);
		// Tapping the notification launches the sg activity as a launcher intent, which brings an
		// existing task to the front instead of stacking a new one.
		it.setClass(this, sg.class);	
		it.addCategory(Intent.CATEGORY_LAUNCHER);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		PendingIntent pintent = PendingIntent.getActivity(this, 0, it, 0); 

		notification.setLatestEventInfo(this, title, mmessage, pintent); 
		notification.number = 1;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(NotificationIndex, notification); 
		// Each notification gets a new id (0, then 1, and so on), so earlier notifications stay
		// visible rather than being replaced.
		NotificationIndex++;
	}  

  

	public class PushThread implements Runnable {  		
		public boolean threadExit = false;
		public void run() {  		
			while (threadExit==false)  
			{  
				try {  
					Thread.sleep(1000);  
				} catch (InterruptedException e) {  
					e.printStackTrace();  
				}  
				boolean due;
				// A synchronizedList uses itself as its lock, so holding it here keeps addMessage
				// and clearMessage from changing the list mid-scan.
				synchronized (mMessageList) {
					due = checkPushStatue();
				}
				if(due==true){
					showNotification();
				}			
			}   	
		}  
	}  

	public static void addMessage(NotificationMessage m) {  
		mMessageList.add(m);
	} 
	
	public static void clearMessage() {  
		mMessageList.clear();
	} 

	static CCNotifitionService myService = null;	
	String mmessage = "";  
	String title = "";         
	int key = 1;  
	static boolean bThread = false;
	static PushThread mythread = null;
	static List<NotificationMessage> mMessageList = Collections.synchronizedList(new ArrayList<NotificationMessage>()); 
	static int NotificationIndex = 0; 
}
