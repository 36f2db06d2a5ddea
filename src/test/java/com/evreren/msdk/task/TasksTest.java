package com.evreren.msdk.task;

import com.evreren.msdk.PXManager;
import com.evreren.msdk.internal.SdkState;
import com.evreren.msdk.internal.Task;
import com.evreren.msdk.runner.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The backend's commands as tasks, the challenge's computation, and which bake gives the token. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    @Test
    public void commandsBecomeTheirTasks() {
        BakeTask bake = (BakeTask) BaseTask.fromCommand("bake|_px2|300|abc|false|3");
        assertEquals(2, bake.getCookieIndex());
        assertEquals("abc", bake.getUrl());
        assertEquals(300, bake.getTimeout());
        assertEquals(false, bake.isSecure());
        assertEquals(3, bake.getRetryCount());
        ChallengeTask challenge = (ChallengeTask) BaseTask.fromCommand("challenge|5|6|http://h/c|1|2|3|4|5|6");
        assertEquals(Task.TaskType.CHALLENGE, challenge.getType());
        assertEquals(5, challenge.getStartTime());
        assertNull(BaseTask.fromCommand("unknown|1|2"));
    }

    @Test
    public void theChallengeOperationIsChosenByZAndTheRounds() {
        assertEquals(3 * 3 * 4, ChallengeTask.computeChallenge(3, 4, 7, 15)); // 7 % 5 = 2
        assertEquals(3 * 3 - 4 * 4, ChallengeTask.computeChallenge(3, 4, 7, 20)); // rounds % 10 = 0: 7 % 10 = 7
        assertEquals(3 - 4 * 4, ChallengeTask.computeChallenge(3, 4, 14, 10)); // 14 % 10 = 4
        // Robolectric's Build.MODEL is "robolectric": its first four bytes "robo" are mixed in.
        // A and B by D, then that and C by E: 11 % 9 = 2 gives 3 * 3 * 4 = 36, 10 % 9 = 1 gives 36 + 4 * 4.
        assertEquals((36 + 4 * 4) ^ 0x726f626f, ChallengeTask.solveChallenge(3, 4, 4, 11, 10, 9));
    }

    @Test
    public void theHighestCookieGivesTheToken() {
        SdkState.getInstance().reset("app");
        new TaskRunner(new Task[] {BaseTask.fromCommand("bake|_px3|300|three|true|3"),
                BaseTask.fromCommand("bake|_px|300|one|true|3")}).runHighestPriority();
        assertEquals("3:three", PXManager.httpHeaders().get(SdkState.AUTHORIZATION_HEADER));
    }
}
