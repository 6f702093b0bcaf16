/*
 * Routes servlet requests, by their path, to public methods found through reflection. findMethod
 * maps /zlgl/Class or /zygl/Class[/method] to a public method of a public class in the matching
 * subpackage, and uses processRequest when no method is named. service fills the arguments by
 * parameter type and creates a new handler instance for each call to a non-static method. It then
 * invokes the method and writes the result as UTF-8 plain text, one line per Vector element. A
 * path that matches nothing answers 404, and an exception from a handler is rethrown inside a
 * ServletException.
 */
package com.pelsavik.zyzl;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 把 /<包>/<类>[/<方法>] 的请求交给 com.pelsavik.zyzl.<包>.<类> 的公有方法，
 * 不写方法时调用 processRequest；返回值以文本输出，Vector 每个元素一行。
 */
public class HandlerServlet extends HttpServlet {

	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// This must run before the first getParameter call, or posted values such as Chinese names
		// would be decoded with the container's default encoding.
		request.setCharacterEncoding("UTF-8");
		// getPathInfo can return null, which String.valueOf turns into "null"; that splits into
		// one part, which findMethod rejects. "/zlgl/areainput" splits into three parts, the first
		// of them empty, and "/zygl/PowerUpdate/getNewAcctId" splits into four.
		Method method = findMethod(String.valueOf(request.getPathInfo()).split("/"));
		if (method == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// 按参数类型传入：请求、响应，String 为请求参数 type
		Class[] types = method.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i] == HttpServletRequest.class) args[i] = request;
			else if (types[i] == HttpServletResponse.class) args[i] = response;
			else if (types[i] == String.class) args[i] = request.getParameter("type");
		}
		Object result;
		try {
			Object handler = null;
			// A static method is invoked without an instance. Otherwise a fresh handler is built
			// for each request through its public no-argument constructor, so no handler state
			// survives between requests.
			if (!Modifier.isStatic(method.getModifiers()))
				handler = method.getDeclaringClass().getConstructor().newInstance();
			result = method.invoke(handler, args);
		} catch (InvocationTargetException e) {
			// The exception the handler itself threw is unwrapped, so the ServletException carries
			// it directly.
			throw new ServletException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
		response.setContentType("text/plain; charset=UTF-8");
		PrintWriter out = response.getWriter();
		if (result instanceof Vector) {
			for (Object line : (Vector) result) out.println(line);
		} else {
			// A non-Vector result is printed as text, so a null result writes "null".
			out.print(result);
		}
	}

	private static Method findMethod(String[] path) {
		// Only the /pkg/Class and /pkg/Class/method shapes pass, and pkg must be zlgl or zygl, so
		// classes in other packages cannot be reached.
		if (path.length != 3 && path.length != 4) return null;
		if (!path[1].equals("zlgl") && !path[1].equals("zygl")) return null;
		String name = path.length == 4 ? path[3] : "processRequest";
		try {
			Class handler = Class.forName("com.pelsavik.zyzl." + path[1] + "." + path[2]);
			if (!Modifier.isPublic(handler.getModifiers())) return null;
			// getDeclaredMethods leaves out inherited methods, so a name like toString answers 404
			// unless the class declares it. When a method is overloaded, the first public match in
			// reflection order is used.
			for (Method method : handler.getDeclaredMethods()) {
				if (method.getName().equals(name) && Modifier.isPublic(method.getModifiers())) return method;
			}
		} catch (ClassNotFoundException e) {
		}
		return null;
	}
}
