// Stand-in for the XUpdate library's prompt options, handed to the prompter (the app's prompter draws its own dialog).
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
