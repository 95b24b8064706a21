/*
 * Runs commands through an sh or su shell process and collects the exit code and, optionally,
 * stdout and stderr text. Commands are written to the shell's stdin one per line, followed by
 * exit, and the caller blocks until the process ends. CommandResult carries -1 when nothing ran or
 * the shell failed to start. Its messages are null when output was not requested or could not be
 * collected.
 */
package com.meltelor.beta.common.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellUtil {

    public static class CommandResult {

        public int exitCode;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Used both to terminate each command written to the shell and to join captured output lines.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static CommandResult execCommand(String command, boolean isRoot) {
        // A single command is wrapped in an array, and its output is always collected.
        return execCommands(new String[] {command}, isRoot, true);
    }

    public static CommandResult execCommands(String[] commands, boolean isRoot,
                                              boolean isNeedResultMsg) {
        int result = -1;
        // Null or empty input starts no process and returns -1 with null messages.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try{
            // When su is missing the exec call throws, the exception is caught and the result
            // stays -1.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so an array holding only nulls still starts the shell
                // and just runs exit.
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes(LINE_SEPARATOR);
                os.flush();
            }
            // Without this trailing exit the shell keeps waiting on stdin and waitFor never
            // returns.
            os.writeBytes("exit" + LINE_SEPARATOR);
            os.flush();
            // This is the shell's own exit status, which is that of the last command it ran.
            result = process.waitFor();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), "UTF-8")
                );
                errorResult = new BufferedReader(
                        new InputStreamReader(process.getErrorStream(), "UTF-8")
                );
                String s;
                // The first line is added without a separator so lines are joined rather than
                // trailed; lines "a" and "b" give "a", separator, "b". No output leaves an empty
                // string, not null.
                if ((s = successResult.readLine()) != null) {
                    successMsg.append(s);
                    while ((s = successResult.readLine()) != null) {
                        successMsg.append(LINE_SEPARATOR).append(s);
                    }
                }
                if ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                    while ((s = errorResult.readLine()) != null) {
                        errorMsg.append(LINE_SEPARATOR).append(s);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            }catch(IOException e){
                e.printStackTrace();
            }
            if (process != null) {
                // The process is destroyed even when reading failed, so it is always released.
                process.destroy();
            }
        }
        return new CommandResult(
                result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString()
        );
    }
}
