/*
 * Answers a numeric challenge carried in a string argument array. Five factors and a round count
 * are parsed and combined by two chained passes of computeChallenge. The result is XORed with an
 * integer taken from the device model and handed, as a decimal string with the timestamp and
 * callback URL, to a new ChallengeRequest. All arithmetic is plain int math, so large values wrap
 * around.
 */
package com.evreren.msdk.task;

import android.os.Build;

import com.evreren.msdk.internal.Task;
import com.evreren.msdk.net.Logger;
import com.evreren.msdk.internal.request.ChallengeRequest;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class ChallengeTask extends BaseTask {
    private static final Logger log = Logger.forTag(ChallengeTask.class.getSimpleName());

    public ChallengeTask(String[] args) {
        super(args);
    }

    // Combines x and y with an operation selected by z and rounds.
    public static int computeChallenge(int x, int y, int z, int rounds) {
        // When rounds % 10 is non-zero, m is z % (rounds % 10), so only cases below that digit are
        // reachable; otherwise m is z % 10. E.g. rounds 13 and z 7 give d 3 and m 1, so x 2 and y
        // 3 yield 2 + 9 = 11. A negative z or rounds can make m negative, which falls to the
        // default of -1.
        int d = rounds % 10;
        int m = d != 0 ? z % d : z % 10;
        int x_2 = x * x;
        int y_2 = y * y;
        int result;
        switch (m) {
            case 0:
                result = x_2 + y;
                break;
            case 1:
                result = x + y_2;
                break;
            case 2:
                result = x_2 * y;
                break;
            case 3:
                result = x ^ y;
                break;
            case 4:
                result = -1 * (y_2 - x);
                break;
            case 5:
                result = y_2 + (x + 783) * (x + 783);
                break;
            case 6:
                result = (x ^ y) + y;
                break;
            case 7:
                result = x_2 - y_2;
                break;
            case 8:
                result = x * y;
                break;
            case 9:
                result = (y * x) - x;
                break;
            default:
                result = -1;
                break;
        }

        return result;
    }

    public static int solveChallenge(int challengeA, int challengeB, int challengeC,
                                     int challengeD, int challengeE, int rounds) {
        // The first pass mixes A and B under selector D, and its result is mixed with C under
        // selector E; both passes use the same rounds.
        return computeChallenge(computeChallenge(challengeA, challengeB, challengeD, rounds),
                challengeC, challengeE, rounds) ^ getModelHash();
    }

    public static int bytesToInt(byte[] bytes) {
        // Fewer than four bytes yields 0; a longer array contributes only its first four bytes,
        // read big-endian as ByteBuffer does by default.
        if (bytes.length < 4) {
            return 0;
        }
        ByteBuffer wrapped = ByteBuffer.wrap(bytes);
        return wrapped.getInt();
    }

    private String getCallbackUrl() {
        return args[2];
    }

    public static int getModelHash() {
        String model = Build.MODEL;
        byte[] result = new byte[4];
        try {
            // Only the first four UTF-8 bytes of the model name matter, and a name shorter than
            // four bytes gives a hash of 0.
            result = model.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            log.write(6, "challenge check -> unsupported encoding");
        }

        int hash = bytesToInt(result);
        return hash;
    }

    private String computeResponse() {
        int response = solveChallenge(getFactorA(),
                getFactorB(),
                getFactorC(),
                getFactorD(),
                getFactorE(),
                getRounds());
        return Integer.toString(response);
    }

    /**
     * Argument layout: 0 is the start time, 1 the timestamp, 2 the callback URL, 3 and 4 the
     * selectors D and E, 5 to 7 the factors A to C, and 8 the rounds.
     */
    private int getRounds() {
        return Integer.parseInt(args[8]);
    }

    private int getFactorA() {
        return Integer.parseInt(args[5]);
    }

    private int getFactorB() {
        return Integer.parseInt(args[6]);
    }

    private int getFactorC() {
        return Integer.parseInt(args[7]);
    }

    private int getFactorD() {
        return Integer.parseInt(args[3]);
    }

    private int getFactorE() {
        return Integer.parseInt(args[4]);
    }

    private long getTimestamp() {
        return Long.parseLong(args[1]);
    }

    @Override
    public void execute() {
        // Every numeric argument is parsed here, so a malformed one throws NumberFormatException
        // before any request is built.
        String response = computeResponse();
        ChallengeRequest challengeRequest = new ChallengeRequest(getTimestamp(), getCallbackUrl(), response);
    }

    @Override
    public Task.TaskType getType() {
        return Task.TaskType.CHALLENGE;
    }

    public long getStartTime() {
        return Long.parseLong(args[0]);
    }
}
