/*
 * Keeps a process-wide stack of Activity references, topmost last, that callers push and remove
 * themselves. The finish helpers remove an entry and call its finish(), while remove only drops
 * the reference. getInstance creates the shared stack, and restartApp finishes everything before
 * relaunching or exiting.
 */
package com.midenix.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {

  /**
   * Static; push recreates it if it is still null.
   */
  private static Stack<Activity> activityStack;

  /**
   * volatile so the double-checked locking below never hands out a partly built instance.
   */
  private static volatile ActivityStack instance;

  private ActivityStack() {
  }

  public static ActivityStack getInstance() {
    if (instance == null) {
      synchronized (ActivityStack.class) {
        if (instance == null) {
          instance = new ActivityStack();
          activityStack = new Stack<>();
        }
      }
    }
    return instance;
  }

  /**
   * 添加当前Activity实例到栈顶
   */
  public void push(Activity activity) {
    if (activityStack == null) {
      activityStack = new Stack<>();
    }
    activityStack.add(activity);
  }

  /**
   * 关闭栈顶Activity实例
   */
  public void finishCurrent() {
    // Throws NoSuchElementException on an empty stack; unlike getTopActivity, nothing here catches
    // it.
    finishActivity(activityStack.lastElement());
    // lastElement将数组最后的一个元素作为栈顶元素可获得
  }

  /**
   * 移除一个Activity
   */
  public void remove(Activity activity) {
    if (activity != null) {
      // Removes only the first equal entry, so an activity pushed twice stays in once.
      activityStack.remove(activity);
    }

  }

  /**
   * 判断Activity堆栈是否为空
   */
  public boolean isEmpty() {
    return activityStack.empty();
  }

  /**
   * 获取上个Activity 即获取数组倒数第2的一个元素
   */
  public Activity getPreviousActivity() {
    int activitySize = activityStack.size();
    // With 3 entries the index is 1, the one just under the top; with 0 or 1 entries it is
    // negative and null is returned.
    int previousIndex = activitySize - 2;
    if (previousIndex < 0) {
      return null;
    }
    return activityStack.get(previousIndex);
  }

  /**
   * 结束所有的Activity
   */
  public void finishAll() {
    for (int i = 0, size = activityStack.size(); i < size; i++) {
      if (null != activityStack.get(i)) {
        activityStack.get(i).finish();
      }
    }
    // clear drops every reference at once, null entries included, after finish was requested for
    // the rest.
    activityStack.clear();
  }

  /**
   * 结束指定的Activity
   */
  public void finishActivity(Activity activity) {
    if (activity != null) {
      activityStack.remove(activity);
      activity.finish();
    }
  }

  /**
   * 获取栈顶的activity，先进后出原则
   */
  public Activity getTopActivity() {
    try {
      // Catches the NoSuchElementException of an empty stack and returns null instead.
      return activityStack.lastElement();
    } catch (Exception e) {
      return null;
    }

  }

  /**
   * 作用根据指定的类名，关闭所有该类名的activity
   */

  public void finishActivitiesOf(Class<?> clazz) {
    try {
      // 遍历副本，finishActivity会从栈中移除元素
      for (Activity activity : new ArrayList<>(activityStack)) {
        // Exact class match, so subclasses of clazz are left running.
        if (activity.getClass().equals(clazz)) {
          finishActivity(activity);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 根据class名判断，栈中是否存在此activity
   */
  public boolean hasActivity(Class<?> clazz) {
    try {
      for (Activity activity : activityStack) {
        if (clazz == activity.getClass()) {
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }


  /**
   * 从栈顶开始 finish activity，直到栈顶为指定的activity
   */
  public void finishUntil(Class<?> clazz) {
    // Finishes from the top down; if no entry has class clazz, every activity is finished and the
    // stack ends empty.
    while (activityStack.size() != 0 && activityStack.peek().getClass() != clazz) {
      finishActivity(activityStack.peek());
    }
  }


  /**
   * 判断是否存在指定名称的Activity , 根据指定的name检查栈中包含的activity
   */
  public boolean hasActivityNamed(String name) {
    try {
      for (Activity activity : activityStack) {
        // Compares against the fully qualified name from getName, not getSimpleName.
        if (TextUtils.equals(name, activity.getClass().getName())) {
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }


  /**
   * 重启/退出 应用程序
   */
  public void restartApp(Context context, Boolean isRestart) {

    // Exceptions from finishing or restarting are printed, not passed on. When isRestart is false,
    // the process still exits, and a null isRestart throws on unboxing.
    try {
      finishAll();
      if (isRestart) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK allows starting from a non-activity context; CLEAR_TASK discards the old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
      }

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (!isRestart) {
        System.exit(0);
        // 0代表正常退出，非0代表非正常退出
      }
    }
  }
}
