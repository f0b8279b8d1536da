/*
 * Maps each exported method name to the class and reflective Method behind it, found by scanning
 * the given classes for the ExportMethod annotation. The map starts empty, so the find methods
 * return null until indexMethods runs, while getMethodNames indexes on first use.
 */
package export

import java.lang.reflect.Method

import org.json.JSONArray

class MethodRegistry(val ExportModuleName: String, clzSet: Set<Class<*>>) {

    // <methodName, <class,method>>
    private val methodMap = mutableMapOf<String, Pair<Class<*>, Method>>()

    private val classes = clzSet

    fun findMethod(methodName: String): Method? {
        return methodMap[methodName]?.second
    }

    fun findClass(methodName: String): Class<*>? {
        return methodMap[methodName]?.first
    }

    fun findEntry(methodName: String): Pair<Class<*>, Method>? {
        return methodMap[methodName]
    }

    // registers every public method annotated with ExportMethod under each of its exported names
    fun indexMethods() {
        classes.forEach {
            it.methods.forEach { m ->
                m.getAnnotation(ExportMethod::class.java)?.let { em ->
                    for(name in em.value){
                        // A name already present is overwritten, so when names repeat, the last
                        // class or method iterated wins.
                        methodMap[name] = Pair(it, m)
                    }
                }
            }
        }
    }

    fun getMethodNames(): JSONArray {
        val al = JSONArray()
        if(methodMap.isEmpty()){
            indexMethods()
        }
        methodMap.keys.forEach {
            al.put(it)
        }
        return al
    }

    fun getModuleName():String{
        return ExportModuleName
    }
}
