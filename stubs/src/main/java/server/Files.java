package server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.UncheckedIOException;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.stream.Stream;

import static server.PlannerServer.JSON;
import static server.PlannerServer.Reply;
import static server.PlannerServer.Request;
import static server.PlannerServer.error;
import static server.PlannerServer.ok;

/**
 * Stand-in for the backend's file service, /planner/v1/api/files/ (no auth): the avatars, habit
 * icons, finance icons and connected-service logos the app downloads, read from a folder (system
 * property planner.server.files, by default stubs/files): avatars/, habits/, finance/icons/,
 * finance/connected/services/. Each file goes out as {name: base64}.
 */
final class Files {

    private final Path root = Paths.get(System.getProperty("planner.server.files", "stubs/files"));

    Reply route(Request request) {
        if (request.is("GET", "files", "avatars")) {
            ArrayNode names = JSON.createArrayNode();
            Path dir = root.resolve("avatars");
            if (java.nio.file.Files.isDirectory(dir)) {
                try (Stream<Path> files = java.nio.file.Files.list(dir)) {
                    files.filter(java.nio.file.Files::isRegularFile).map(p -> p.getFileName().toString()).sorted().forEach(names::add);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return ok(names.size() + " avatars", names);
        }
        if (request.is("GET", "files", "avatars", "*")) {
            return file("avatars", request.at(2));
        }
        if (request.is("GET", "files", "habits", "*")) {
            return file("habits", request.at(2));
        }
        if (request.is("GET", "files", "finance", "icons", "*")) {
            return file("finance/icons", request.at(3));
        }
        if (request.is("GET", "files", "finance", "connected", "services", "*")) {
            return file("finance/connected/services", request.at(4));
        }
        return error(404, "No route for " + request.method + " " + String.join("/", request.path));
    }

    private Reply file(String folder, String name) {
        Path dir = root.resolve(folder).normalize();
        Path file = dir.resolve(name).normalize();
        if (!file.startsWith(dir) || name.contains("/")) {
            return error(400, "Bad file name");
        }
        if (!java.nio.file.Files.isRegularFile(file)) {
            file = dir.resolve(name + ".png");
        }
        if (!java.nio.file.Files.isRegularFile(file)) {
            return error(404, "No such file: " + folder + "/" + name);
        }
        try {
            ObjectNode data = JSON.createObjectNode();
            data.put(name, Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(file)));
            return ok("File", data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
